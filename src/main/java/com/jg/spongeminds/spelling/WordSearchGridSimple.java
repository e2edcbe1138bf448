/*
 * Builds and runs a five-by-five word-search board. It lays out 25 tile cells around a fixed
 * centre and places three- and four-letter words into randomly chosen straight runs that never
 * share a cell. It fills the remaining cells with random letters and turns touch drags into a
 * straight selection that is checked against the placed words. Setup runs once in the constructor,
 * then addWords places the words, and fillEmptyCells has to follow so every cell holds a tile
 * before checkForWord reads letters. During play, onTouch keeps the shared drag state
 * (firstTouchedCell, lastTouchedCell, cellChain, prevChainSize) and
 * updateCellChainForSelectedCells turns the two end ids into the cells between them. ACTION_UP
 * hands that chain to checkForWord and then to clean, and up to four WordSearchLine objects draw
 * the drag, each call going to the first one not marked sticky.
 */
package com.jg.spongeminds.spelling;

import android.view.MotionEvent;

import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Vector2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Cell ids are two digits, column first and row second, each from 0 to 4. The same strings are the
 * keys of gridMap and the values tested by the lookup table in updateCellChainForSelectedCells.
 */
public class WordSearchGridSimple {
   	
    /**
     * Distance between neighbouring cell centres. It is used as-is along x and multiplied by
     * GLGame.ASPECT_RATIO_MOD along y, so columns sit 240 apart and rows sit 240 times that factor
     * apart.
     */
    static final float TILE_HOLDER_SIZE = 240f;
    
    /**
     * Position of the middle cell 22. Every other cell is placed a whole number of spacings away
     * from this point, so moving it moves the whole board.
     */
    final Vector2 CENTER_OF_GRID = new Vector2( World.getCenterX(), 1110);
    
    /**
     * In TILE_POS_cr the first digit c picks the column, and x grows with c. The second digit r
     * picks the row, and y shrinks as r grows, so row 0 has the largest y.
     */
    Vector2 TILE_POS_00, TILE_POS_01, TILE_POS_02, TILE_POS_03, TILE_POS_04,
          	TILE_POS_10, TILE_POS_11, TILE_POS_12, TILE_POS_13, TILE_POS_14,
          	TILE_POS_20, TILE_POS_21, TILE_POS_22, TILE_POS_23, TILE_POS_24,
          	TILE_POS_30, TILE_POS_31, TILE_POS_32, TILE_POS_33, TILE_POS_34, 
          	TILE_POS_40, TILE_POS_41, TILE_POS_42, TILE_POS_43, TILE_POS_44;
    
    /**
     * The 25 cells, each built on the position with the same digits. They are created in
     * initCellPositions, and every list, map, array and group below refers to these same objects,
     * so a tile set through one of them is seen through all the others.
     */
    TileCell CELL_00, CELL_01, CELL_02, CELL_03, CELL_04,
             CELL_10, CELL_11, CELL_12, CELL_13, CELL_14,
             CELL_20, CELL_21, CELL_22, CELL_23, CELL_24,
             CELL_30, CELL_31, CELL_32, CELL_33, CELL_34,
             CELL_40, CELL_41, CELL_42, CELL_43, CELL_44;
    
    /**
     * Lookup from two-digit id to cell, filled with all 25 cells in initGridMap.
     */
    public HashMap<String, TileCell> gridMap = new HashMap<String, TileCell>();
    /**
     * All 25 cells in column-major order: 00 to 04, then 10 to 14, and so on. Touch handling scans
     * it front to back and stops at the first hit, so if hit boxes overlapped, the earlier cell in
     * this order would win.
     */
    List<TileCell> cellList = new ArrayList<TileCell>();
    
    /**
     * Every straight run of three cells: 15 horizontal, 15 vertical and 9 in each diagonal
     * direction, 48 in all. The cell order inside each group is the order in which addWord writes
     * a word's letters.
     */
    public List<WordSearchTileCellGroup> cellGroups3 = new ArrayList<WordSearchTileCellGroup>();
    /**
     * Every straight run of four cells: 10 horizontal, 10 vertical and 4 in each diagonal
     * direction, 28 in all.
     */
    public List<WordSearchTileCellGroup> cellGroups4 = new ArrayList<WordSearchTileCellGroup>();
    /**
     * Slots of either length that hold a word in the current placement pass. It is cleared at the
     * start of each pass and grows by one entry per placed word.
     */
    public List<WordSearchTileCellGroup> activeCellGroups = new ArrayList<WordSearchTileCellGroup>();
    /**
     * The groups from cellGroups3 that share no cell with any active slot. It is rebuilt and
     * reshuffled before each word is placed, so its first entry is a random free slot.
     */
    public List<WordSearchTileCellGroup> availableCellGroups3 = new ArrayList<WordSearchTileCellGroup>();
    /**
     * Same role as availableCellGroups3, for the four-cell groups.
     */
    public List<WordSearchTileCellGroup> availableCellGroups4 = new  ArrayList<WordSearchTileCellGroup>();

	/**
	 * Filled with the 24 line arrays built in initCellReleaseGroups, in the order they are added
	 * there.
	 */
	public List<TileCell[]> releaseGroupList = new ArrayList<TileCell[]>();
	public List<String> foundWords = new ArrayList<String>();
	
    /**
     * Supplies the filler letters in fillEmptyCells. Collections.shuffle without a Random argument
     * uses its own default source, not this instance.
     */
    Random random  = new Random();
    
    /**
     * Chain length at the time the last selection sound played. updateCellChainForSelectedCells
     * compares the new length against it to choose between the growing and the shrinking sound.
     */
    int prevChainSize = 0;
    
    // Letters used to fill the cells not taken by words
    String alphabet = "abcdefghijklmnopqrstuvwxyz";
    
    /**
     * Cell where the current drag started, or null when no drag is on the grid. It is set by
     * ACTION_DOWN, or, when the press began off the grid, by the first cell an ACTION_MOVE
     * reaches.
     */
    TileCell firstTouchedCell = null;
    
    /**
     * Far end of the selection. It stays null until the drag reaches a second cell and is reset
     * when the drag returns to the start cell. ACTION_UP checks for a word only when this is set.
     */
    TileCell lastTouchedCell = null;
    
    /**
     * Cells from one end of the selection to the other. Their order is fixed by the lookup table
     * in updateCellChainForSelectedCells, not by the drag direction, and checkForWord reads
     * letters in this order.
     */
    List<TileCell> cellChain = new ArrayList<TileCell>();
    /**
     * Cells of each matched selection are appended here; nothing in this code removes them.
     */
    List<TileCell> highlightedCells = new ArrayList<TileCell>();
    
    /**
     * Ids of the two selection ends, first then last. The lookup table only asks whether each id
     * is present, so their order has no effect.
     */
    List<String> selectedCellIds = new ArrayList<String>();
    
   /**
    * Target words in the order addWords received them. A word's position in this list decides its
    * highlight colour in checkForWord.
    */
   List<String> words = new ArrayList<String>();
   /**
    * Matched words; checkForWord adds each one at most once.
    */
   List<String> found = new ArrayList<String>();
    
   /**
    * Drag lines. setLineStart, setLineEnd, hideLine and getCurrentLine all act on the first of
    * these four whose sticky flag is clear.
    */
   WordSearchLine line1;
   WordSearchLine line2;
   WordSearchLine line3;
   WordSearchLine line4;
    
   /**
    * Order matters here. initCellPositions creates the cell objects, and the list, map and group
    * builders copy the CELL_ fields, which are still null until it has run. The four lines are
    * built with the GL handle passed in.
    */
   WordSearchGridSimple(GL10 gl) {
      
      initCellPositions();
      
      initCellList();
      
      initGridMap();

      init3LetterCellGroups();
      
      init4LetterCellGroups();    
      
      initCellReleaseGroups();
   
      line1 = new WordSearchLine(gl);
      line2 = new WordSearchLine(gl);
      line3 = new WordSearchLine(gl);
      line4 = new WordSearchLine(gl);
   }
    
   /**
    * Column c is offset by (c − 2) × 240 in x, and row r by (2 − r) × 240 × ASPECT_RATIO_MOD in y.
    * For example, cell 31 lands at x = centre + 240, y = 1110 + 240 × ASPECT_RATIO_MOD, and cell
    * 04 lands at x = centre − 480, y = 1110 − 480 × ASPECT_RATIO_MOD.
    */
   void initCellPositions() {
 
	   // Row 0: two vertical spacings above the centre, columns 0 to 4 from left to right.
	   TILE_POS_00 = new Vector2( CENTER_OF_GRID.x - TILE_HOLDER_SIZE * 2, CENTER_OF_GRID.y + GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE * 2);
       TILE_POS_10 = new Vector2( CENTER_OF_GRID.x - TILE_HOLDER_SIZE, CENTER_OF_GRID.y + GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE * 2);
       TILE_POS_20 = new Vector2( CENTER_OF_GRID.x, CENTER_OF_GRID.y + GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE * 2);
       TILE_POS_30 = new Vector2( CENTER_OF_GRID.x + TILE_HOLDER_SIZE, CENTER_OF_GRID.y + GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE * 2);
       TILE_POS_40 = new Vector2( CENTER_OF_GRID.x + TILE_HOLDER_SIZE * 2, CENTER_OF_GRID.y + GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE * 2);
              
       // Row 1: one vertical spacing above the centre.
       TILE_POS_01 = new Vector2( CENTER_OF_GRID.x - TILE_HOLDER_SIZE * 2, CENTER_OF_GRID.y + GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE);
       TILE_POS_11 = new Vector2( CENTER_OF_GRID.x - TILE_HOLDER_SIZE, CENTER_OF_GRID.y + GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE);
       TILE_POS_21 = new Vector2( CENTER_OF_GRID.x, CENTER_OF_GRID.y + GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE);
       TILE_POS_31 = new Vector2( CENTER_OF_GRID.x + TILE_HOLDER_SIZE, CENTER_OF_GRID.y + GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE);
       TILE_POS_41 = new Vector2( CENTER_OF_GRID.x + TILE_HOLDER_SIZE * 2, CENTER_OF_GRID.y + GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE);
      
       // Row 2 shares the centre's y, and cell 22 sits exactly on CENTER_OF_GRID.
       TILE_POS_02 = new Vector2( CENTER_OF_GRID.x - TILE_HOLDER_SIZE * 2, CENTER_OF_GRID.y);
       TILE_POS_12 = new Vector2( CENTER_OF_GRID.x - TILE_HOLDER_SIZE, CENTER_OF_GRID.y);
       TILE_POS_22 = new Vector2( CENTER_OF_GRID.x, CENTER_OF_GRID.y);
       TILE_POS_32 = new Vector2( CENTER_OF_GRID.x + TILE_HOLDER_SIZE, CENTER_OF_GRID.y);
       TILE_POS_42 = new Vector2( CENTER_OF_GRID.x + TILE_HOLDER_SIZE * 2, CENTER_OF_GRID.y);
       
       // Row 3: one vertical spacing below the centre.
       TILE_POS_03 = new Vector2( CENTER_OF_GRID.x - TILE_HOLDER_SIZE * 2, CENTER_OF_GRID.y - GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE );
       TILE_POS_13 = new Vector2( CENTER_OF_GRID.x - TILE_HOLDER_SIZE, CENTER_OF_GRID.y - GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE);
       TILE_POS_23 = new Vector2( CENTER_OF_GRID.x, CENTER_OF_GRID.y - GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE);
       TILE_POS_33 = new Vector2( CENTER_OF_GRID.x + TILE_HOLDER_SIZE, CENTER_OF_GRID.y - GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE);
       TILE_POS_43 = new Vector2( CENTER_OF_GRID.x + TILE_HOLDER_SIZE * 2, CENTER_OF_GRID.y - GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE);
       
       // Row 4: two vertical spacings below the centre, the lowest row.
       TILE_POS_04 = new Vector2( CENTER_OF_GRID.x - TILE_HOLDER_SIZE * 2, CENTER_OF_GRID.y - GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE * 2);
       TILE_POS_14 = new Vector2( CENTER_OF_GRID.x - TILE_HOLDER_SIZE, CENTER_OF_GRID.y - GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE * 2);
       TILE_POS_24 = new Vector2( CENTER_OF_GRID.x, CENTER_OF_GRID.y - GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE * 2);
       TILE_POS_34 = new Vector2( CENTER_OF_GRID.x + TILE_HOLDER_SIZE, CENTER_OF_GRID.y - GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE * 2);
       TILE_POS_44 = new Vector2( CENTER_OF_GRID.x + TILE_HOLDER_SIZE * 2, CENTER_OF_GRID.y - GLGame.ASPECT_RATIO_MOD * TILE_HOLDER_SIZE * 2);

       // Each cell gets the id whose digits match its position field. These id strings are what
       // gridMap and updateCellChainForSelectedCells look up, so they must stay in step with the
       // positions.
       CELL_00 = new TileCell(TILE_POS_00, "00");
       CELL_01 = new TileCell(TILE_POS_01, "01");
       CELL_02 = new TileCell(TILE_POS_02, "02");
       CELL_03 = new TileCell(TILE_POS_03, "03");
       CELL_04 = new TileCell(TILE_POS_04, "04");
       CELL_10 = new TileCell(TILE_POS_10, "10");
       CELL_11 = new TileCell(TILE_POS_11, "11");
       CELL_12 = new TileCell(TILE_POS_12, "12");
       CELL_13 = new TileCell(TILE_POS_13, "13");
       CELL_14 = new TileCell(TILE_POS_14, "14");
       CELL_20 = new TileCell(TILE_POS_20, "20");
       CELL_21 = new TileCell(TILE_POS_21, "21");
       CELL_22 = new TileCell(TILE_POS_22, "22");
       CELL_23 = new TileCell(TILE_POS_23, "23");
       CELL_24 = new TileCell(TILE_POS_24, "24");
       CELL_30 = new TileCell(TILE_POS_30, "30");
       CELL_31 = new TileCell(TILE_POS_31, "31");
       CELL_32 = new TileCell(TILE_POS_32, "32");
       CELL_33 = new TileCell(TILE_POS_33, "33");
       CELL_34 = new TileCell(TILE_POS_34, "34");
       CELL_40 = new TileCell(TILE_POS_40, "40");
       CELL_41 = new TileCell(TILE_POS_41, "41");
       CELL_42 = new TileCell(TILE_POS_42, "42");
       CELL_43 = new TileCell(TILE_POS_43, "43");
       CELL_44 = new TileCell(TILE_POS_44, "44");
       
   }
   
	/**
	 * One array for every straight line of two or more cells. There are five with a shared row
	 * digit, five with a shared column digit, seven where both digits rise together, and seven
	 * where the column digit rises as the row digit falls.
	 */
	TileCell[] h0, h1, h2, h3, h4,
	v0, v1, v2, v3, v4,
	dd00, dd01, dd02, dd03, dd10, dd20, dd30, 
	du01, du02, du03, du04, du14, du24, du34;

/**
 * Cells in each array are listed by rising column digit, or by rising row digit for the
 * single-column arrays. The arrays are appended rows first, then columns, then the diagonals,
 * giving 24 entries in releaseGroupList.
 */
void initCellReleaseGroups() {
		
	// Each of these five arrays is one row: the row digit stays fixed and the column digit runs
	// from 0 to 4.
	h0 = new TileCell[] { CELL_00, CELL_10, CELL_20, CELL_30, CELL_40 };
	h1  = new TileCell[] { CELL_01, CELL_11, CELL_21, CELL_31, CELL_41 };
	h2  = new TileCell[] { CELL_02, CELL_12, CELL_22, CELL_32, CELL_42 };
	h3  = new TileCell[] { CELL_03, CELL_13, CELL_23, CELL_33, CELL_43 };
	h4  = new TileCell[] { CELL_04, CELL_14, CELL_24, CELL_34, CELL_44 };
	// Each of these five arrays is one column: the column digit stays fixed and the row digit runs
	// from 0 to 4.
	v0  = new TileCell[] { CELL_00, CELL_01, CELL_02, CELL_03, CELL_04 };
	v1  = new TileCell[] { CELL_10, CELL_11, CELL_12, CELL_13, CELL_14 };
	v2  = new TileCell[] { CELL_20, CELL_21, CELL_22, CELL_23, CELL_24 };
	v3  = new TileCell[] { CELL_30, CELL_31, CELL_32, CELL_33, CELL_34 };
	v4  = new TileCell[] { CELL_40, CELL_41, CELL_42, CELL_43, CELL_44 };
	
	// The longest diagonals have five cells, this one and du04. The shortest have two cells, such
	// as du01, dd03, dd30 and du34.
	dd00  = new TileCell[] { CELL_00, CELL_11, CELL_22, CELL_33, CELL_44 };
	dd01  = new TileCell[] { CELL_01, CELL_12, CELL_23, CELL_34 };
	du01  = new TileCell[] { CELL_01, CELL_10 };
	
	dd02  = new TileCell[] { CELL_02, CELL_13, CELL_24 };
	du02  = new TileCell[] { CELL_02, CELL_11, CELL_20 };
	dd03  = new TileCell[] { CELL_03, CELL_14 };
	du03  = new TileCell[] { CELL_03, CELL_12, CELL_21, CELL_30 };
	du04  = new TileCell[] { CELL_04, CELL_13, CELL_22, CELL_31, CELL_40 };
	dd10  = new TileCell[] { CELL_10, CELL_21, CELL_32 };
	dd20  = new TileCell[] { CELL_20, CELL_31, CELL_42};
	dd30  = new TileCell[] { CELL_30, CELL_41 };
	du14  = new TileCell[] { CELL_14, CELL_23, CELL_32, CELL_41 };
	du24  = new TileCell[] { CELL_24, CELL_33, CELL_42 };
	du34  = new TileCell[] { CELL_34, CELL_43 };
			
	// Rows come first in the list, so index 0 holds h0 and index 23 holds du34.
	releaseGroupList.add(h0);
	releaseGroupList.add(h1);
	releaseGroupList.add(h2);
	releaseGroupList.add(h3);
	releaseGroupList.add(h4);
	 
	releaseGroupList.add(v0);
	releaseGroupList.add(v1);
	releaseGroupList.add(v2);
	releaseGroupList.add(v3);
	releaseGroupList.add(v4);
	 
	releaseGroupList.add(dd00);
	releaseGroupList.add(dd01);
	releaseGroupList.add(du01);
	releaseGroupList.add(dd02);
	releaseGroupList.add(du02);
	releaseGroupList.add(dd03);
	releaseGroupList.add(du03);
	releaseGroupList.add(du04);
	releaseGroupList.add(dd10);
	releaseGroupList.add(dd20);
	releaseGroupList.add(dd30);
	releaseGroupList.add(du14);
	releaseGroupList.add(du24);
	releaseGroupList.add(du34);
	
}

    /**
     * Column-major order: the five cells of column 0 from row 0 to row 4, then column 1, and so
     * on. Both fillEmptyCells and the touch scans follow this order.
     */
    private void initCellList() {
    
       cellList.add(CELL_00);
       cellList.add(CELL_01);
       cellList.add(CELL_02);
       cellList.add(CELL_03);
       cellList.add(CELL_04);
       cellList.add(CELL_10);
       cellList.add(CELL_11);
       cellList.add(CELL_12);
       cellList.add(CELL_13);
       cellList.add(CELL_14);
       cellList.add(CELL_20);
       cellList.add(CELL_21);
       cellList.add(CELL_22);
       cellList.add(CELL_23);
       cellList.add(CELL_24);
       cellList.add(CELL_30);
       cellList.add(CELL_31);
       cellList.add(CELL_32);
       cellList.add(CELL_33);
       cellList.add(CELL_34);
       cellList.add(CELL_40);
       cellList.add(CELL_41);
       cellList.add(CELL_42);
       cellList.add(CELL_43);
       cellList.add(CELL_44);   
    
    }
    
    /**
     * The keys are the same two-digit strings the cells were built with, so gridMap.get(cell.id)
     * returns that same cell.
     */
    private void initGridMap() {
    
       gridMap.put("00", CELL_00);
       gridMap.put("01", CELL_01);
       gridMap.put("02", CELL_02);
       gridMap.put("03", CELL_03);
       gridMap.put("04", CELL_04);
       gridMap.put("10", CELL_10);
       gridMap.put("11", CELL_11);
       gridMap.put("12", CELL_12);
       gridMap.put("13", CELL_13);
       gridMap.put("14", CELL_14);
       gridMap.put("20", CELL_20);
       gridMap.put("21", CELL_21);
       gridMap.put("22", CELL_22);
       gridMap.put("23", CELL_23);
       gridMap.put("24", CELL_24);
       gridMap.put("30", CELL_30);
       gridMap.put("31", CELL_31);
       gridMap.put("32", CELL_32);
       gridMap.put("33", CELL_33);
       gridMap.put("34", CELL_34);
       gridMap.put("40", CELL_40);
       gridMap.put("41", CELL_41);
       gridMap.put("42", CELL_42);
       gridMap.put("43", CELL_43);
       gridMap.put("44", CELL_44); 
    
    }
    
    /**
     * Each group lists its cells in writing order: rows run by rising column digit, columns by
     * rising row digit, and diagonals by rising column digit. A five-cell line yields two
     * overlapping four-cell windows, and a four-cell diagonal yields one.
     */
    void init4LetterCellGroups() {
    
       cellGroups4.add(new WordSearchTileCellGroup(CELL_00, CELL_10, CELL_20, CELL_30));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_10, CELL_20, CELL_30, CELL_40));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_01, CELL_11, CELL_21, CELL_31));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_11, CELL_21, CELL_31, CELL_41));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_02, CELL_12, CELL_22, CELL_32));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_12, CELL_22, CELL_32, CELL_42));       
       cellGroups4.add(new WordSearchTileCellGroup(CELL_03, CELL_13, CELL_23, CELL_33));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_13, CELL_23, CELL_33, CELL_43));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_04, CELL_14, CELL_24, CELL_34));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_14, CELL_24, CELL_34, CELL_44));
               
       // Vertical runs: the column digit is fixed and the rows cover 0 to 3 or 1 to 4.
       cellGroups4.add(new WordSearchTileCellGroup(CELL_00, CELL_01, CELL_02, CELL_03));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_01, CELL_02, CELL_03, CELL_04));  
       cellGroups4.add(new WordSearchTileCellGroup(CELL_10, CELL_11, CELL_12, CELL_13));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_11, CELL_12, CELL_13, CELL_14)); 
       cellGroups4.add(new WordSearchTileCellGroup(CELL_20, CELL_21, CELL_22, CELL_23));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_21, CELL_22, CELL_23, CELL_24));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_30, CELL_31, CELL_32, CELL_33));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_31, CELL_32, CELL_33, CELL_34));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_40, CELL_41, CELL_42, CELL_43));     
       cellGroups4.add(new WordSearchTileCellGroup(CELL_41, CELL_42, CELL_43, CELL_44));
       
       // Runs where the row digit falls as the column digit rises, such as 03, 12, 21, 30.
       cellGroups4.add(new WordSearchTileCellGroup(CELL_03, CELL_12, CELL_21, CELL_30));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_04, CELL_13, CELL_22, CELL_31));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_13, CELL_22, CELL_31, CELL_40));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_14, CELL_23, CELL_32, CELL_41));
       
       // Runs where both digits rise, such as 00, 11, 22, 33.
       cellGroups4.add(new WordSearchTileCellGroup(CELL_00, CELL_11, CELL_22, CELL_33));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_01, CELL_12, CELL_23, CELL_34));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_10, CELL_21, CELL_32, CELL_43));
       cellGroups4.add(new WordSearchTileCellGroup(CELL_11, CELL_22, CELL_33, CELL_44));
    	
    }
    
    /**
     * Same layout as the four-cell groups, but with three-cell windows. A five-cell line gives
     * three windows (00-10-20, 10-20-30, 20-30-40), a four-cell diagonal gives two, and a
     * three-cell diagonal gives one.
     */
    void init3LetterCellGroups() {
    
       cellGroups3.add(new WordSearchTileCellGroup(CELL_00, CELL_10, CELL_20));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_10, CELL_20, CELL_30));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_20, CELL_30, CELL_40));
       
       cellGroups3.add(new WordSearchTileCellGroup(CELL_01, CELL_11, CELL_21));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_11, CELL_21, CELL_31));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_21, CELL_31, CELL_41));
            
       cellGroups3.add(new WordSearchTileCellGroup(CELL_02, CELL_12, CELL_22));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_12, CELL_22, CELL_32));       
       cellGroups3.add(new WordSearchTileCellGroup(CELL_22, CELL_32, CELL_42));
                          
       cellGroups3.add(new WordSearchTileCellGroup(CELL_03, CELL_13, CELL_23));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_13, CELL_23, CELL_33));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_23, CELL_33, CELL_43));
       
       cellGroups3.add(new WordSearchTileCellGroup(CELL_04, CELL_14, CELL_24));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_14, CELL_24, CELL_34));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_24, CELL_34, CELL_44));
         
       // Vertical runs: three windows per column, rows 0 to 2, 1 to 3 and 2 to 4.
       cellGroups3.add(new WordSearchTileCellGroup(CELL_00, CELL_01, CELL_02));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_01, CELL_02, CELL_03));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_02, CELL_03, CELL_04));
       
       cellGroups3.add(new WordSearchTileCellGroup(CELL_10, CELL_11, CELL_12));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_11, CELL_12, CELL_13));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_12, CELL_13, CELL_14));
       
       cellGroups3.add(new WordSearchTileCellGroup(CELL_20, CELL_21, CELL_22));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_21, CELL_22, CELL_23));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_22, CELL_23, CELL_24));
       
       cellGroups3.add(new WordSearchTileCellGroup(CELL_30, CELL_31, CELL_32));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_31, CELL_32, CELL_33));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_32, CELL_33, CELL_34));
       
       cellGroups3.add(new WordSearchTileCellGroup(CELL_40, CELL_41, CELL_42));  
       cellGroups3.add(new WordSearchTileCellGroup(CELL_41, CELL_42, CELL_43));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_42, CELL_43, CELL_44));
       
       // Runs where the row digit falls as the column digit rises, grouped by their starting cell.
       cellGroups3.add(new WordSearchTileCellGroup(CELL_02, CELL_11, CELL_20));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_12, CELL_21, CELL_30));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_22, CELL_31, CELL_40));
       
       cellGroups3.add(new WordSearchTileCellGroup(CELL_03, CELL_12, CELL_21));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_13, CELL_22, CELL_31));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_23, CELL_32, CELL_41));
       
       cellGroups3.add(new WordSearchTileCellGroup(CELL_04, CELL_13, CELL_22));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_14, CELL_23, CELL_32));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_24, CELL_33, CELL_42));

       // Runs where both digits rise, grouped by their starting cell.
       cellGroups3.add(new WordSearchTileCellGroup(CELL_00, CELL_11, CELL_22));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_10, CELL_21, CELL_32));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_20, CELL_31, CELL_42));
       
       cellGroups3.add(new WordSearchTileCellGroup(CELL_01, CELL_12, CELL_23));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_11, CELL_22, CELL_33));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_21, CELL_32, CELL_43));
 
       cellGroups3.add(new WordSearchTileCellGroup(CELL_02, CELL_13, CELL_24));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_12, CELL_23, CELL_34));
       cellGroups3.add(new WordSearchTileCellGroup(CELL_22, CELL_33, CELL_44));
    	
    }
    
    /**
     * Starts from every group and drops each one that shares any cell with an active slot,
     * comparing cells by reference. Each active slot came from one of these lists, so it is
     * dropped too, and two placed words can never use the same cell even when their letters agree.
     * Example: with 00-10-20-30 active, every three-cell group through 00, 10, 20 or 30 is
     * removed, including 02-11-20.
     */
    private void prepareAvailableCellGroups() {
         
       availableCellGroups3.clear();
       availableCellGroups3.addAll(cellGroups3);
       
       // Both passes walk all of activeCellGroups, so a four-letter slot also blocks three-letter
       // groups, and a three-letter slot blocks four-letter groups.
       Iterator<WordSearchTileCellGroup> activeGroups3 = activeCellGroups.iterator();
       while(activeGroups3.hasNext())
       
          for(TileCell activeCell : activeGroups3.next().cells) 
          	
             for(WordSearchTileCellGroup unseenGroup : cellGroups3)
              
                for(TileCell unseenCell : unseenGroup.cells)
                   if(unseenCell == activeCell) 
                      availableCellGroups3.remove(unseenGroup);         
      
       availableCellGroups4.clear();
       availableCellGroups4.addAll(cellGroups4);
       
       Iterator<WordSearchTileCellGroup> activeGroups4 = activeCellGroups.iterator();
       while(activeGroups4.hasNext())
       
          for(TileCell activeCell : activeGroups4.next().cells) 
          	
             for(WordSearchTileCellGroup unseenGroup : cellGroups4)
              
                for(TileCell unseenCell : unseenGroup.cells)
                   if(unseenCell == activeCell) 
                      availableCellGroups4.remove(unseenGroup);         
      
       // After shuffling, taking index 0 in addWord amounts to a random choice among the free
       // slots.
       Collections.shuffle(availableCellGroups3);
       Collections.shuffle(availableCellGroups4);
  
    }
    
    /**
     * Appends the four words to words, which is not cleared here, and then runs a placement pass
     * over every word the list holds. fillEmptyCells is not called here, so cells outside the
     * slots stay empty until it runs.
     */
    void addWords(String wordA, String wordB, String wordC, String wordD) {
       
       words.add(wordA);
       words.add(wordB);
       words.add(wordC);
       words.add(wordD);
      
       addAllWordsToGrid();
    	
    }
    
    /**
     * Each pass starts with no active groups and empty cells. When a word cannot be placed, this
     * pass stops and a new one places the whole list again from the first word with freshly
     * shuffled slots; there is no retry limit.
     */
    void addAllWordsToGrid() {
       
       // Resets the board for a fresh pass. Forgetting the active slots frees every group, and
       // nulling the tiles wipes the letters of the previous attempt, including any filler letters
       // from fillEmptyCells.
       activeCellGroups.clear();
       for(TileCell cell : cellList)
          cell.tile = null;
       
       for(String word : words) {
    
        	  // A word with no free slot aborts this pass. Example: three four-letter words may
        	  // leave no four-cell run clear of their cells, and then a nested pass reshuffles and
        	  // starts again from the first word.
        	  if(!addWord(word)) {
        		  
        		  addAllWordsToGrid();
        		  // Returning stops this pass from placing its remaining words over the grid that
        		  // the nested pass has just completed.
        		  return;
        	  }
       }
    	   }
    
      	
    /**
     * Places one word in a random free slot and marks that slot active. Returns false when the
     * length is neither 3 nor 4, or when the word finds no free slot.
     */
    boolean addWord(String word) {
     	
	     WordSearchTileCellGroup group = null;
	     
	     // Recomputed for every word, because activeCellGroups has grown since the previous
	     // placement.
	     prepareAvailableCellGroups();
	
	     // Length 4 is tested first. A four-letter word with no free four-cell group also fails
	     // the three-letter test and returns false.
	     if(word.length() == 4 && !availableCellGroups4.isEmpty())
	           group = availableCellGroups4.get(0);
	     else
	        if(word.length() == 3 && !availableCellGroups3.isEmpty())
	           group = availableCellGroups3.get(0);
	        else 
	     	   return false;
	    
	     // Letter i goes into the slot's i-th cell.
	     for(int i = 0; i < word.length(); i++) 
	         group.cells.get(i).tile = new Tile(word.charAt(i));

       // Recording the slot is what blocks its cells when the next word's free groups are
       // computed.
       activeCellGroups.add(group);
   	
       return true;
       
    }
    
    void update() {
     
    
    }
    
    /**
     * Gives every cell without a tile a random lowercase letter. nextInt(26) yields 0 to 25, so
     * index 0 gives 'a' and index 25 gives 'z'. Word cells are skipped, so this has to run after
     * placement, because a new placement pass sets every tile back to null.
     */
    void fillEmptyCells() {
    
       for (TileCell cell : cellList) {
         
          if (cell.hasTile()) 
        	 
             continue;
    
          cell.addTile(new Tile(alphabet.charAt(random.nextInt(alphabet.length()))));
       
       }   
    }
        
    /**
     * Runs a three-stage drag: ACTION_DOWN picks the start cell, ACTION_MOVE extends or resets the
     * selection, and ACTION_UP checks the selection and then clears it. Other event codes fall to
     * default and change nothing.
     */
    void onTouch(Vector2 touch, int touchEvent) {
    
       switch (touchEvent) {
		
	   	case MotionEvent.ACTION_DOWN:	
	   		
	   		// cellChain is expected to be empty here, because every ACTION_UP ends in clean(). The
	   		// break keeps only the first cell that the touch hits.
	   		for(TileCell cell : cellList) {
		         
		         if (OverlapTester.pointInRectangle(cell.hitBox, touch)) {
		            
		        	// prevChainSize starts at 1 for the one-cell chain, so the first extension
		        	// counts as growth and plays sndPop1.
		        	firstTouchedCell = cell;
		            cellChain.add(cell);
		            prevChainSize = cellChain.size();
		            if(Settings.sound)
		               Assets.sndPop1.play(1);
		            setLineStart(cell.position);
		            break;
		            }
		         }
	   	break;
	   	
	   	case MotionEvent.ACTION_UP:
	   		
	   		// A tap, a drag that never reached a second cell, or a drag that came back to its
	   		// start has no last cell, so only the reset runs and no word check happens.
	   		if(firstTouchedCell == null || lastTouchedCell == null) {
	   			
	   			clean();
	   		}
	   		else {
	   			// checkForWord reads cellChain, so it must run before clean() empties the chain.
	   			checkForWord();    		
		    	clean();
	   		}
	   		
	   	break;
	   	
	   	case MotionEvent.ACTION_MOVE:
	   		
		   // A press that began off the grid starts the selection at the first cell the finger
		   // slides onto, handled the same way as ACTION_DOWN.
		   if(firstTouchedCell == null) {
		   
              for(TileCell cell : cellList) {
               
                 if (OverlapTester.pointInRectangle(cell.hitBox, touch)) {
               	
               	    firstTouchedCell = cell;
                    cellChain.add(cell);
                    prevChainSize = cellChain.size();
                    if(Settings.sound)
                       Assets.sndPop1.play(1);
                    setLineStart(firstTouchedCell.position);
                    break;
              }
           }
        } else { 
           if (OverlapTester.pointInRectangle(firstTouchedCell.hitBox, touch)){
           	   	 // Dragging back onto the first cell restarts the selection
           	   	 if(cellChain.size() > 1) {
           	   		 // With lastTouchedCell cleared, lifting the finger here skips checkForWord.
           	   		 // prevChainSize drops back to 1, so the next extension plays the growing
           	   		 // sound.
           	   		 lastTouchedCell = null;
           	   		 selectedCellIds.clear();
           	   		 cellChain.clear();
           	   		 cellChain.add(firstTouchedCell);
           	   		 prevChainSize = cellChain.size();
           	   		 setLineStart(firstTouchedCell.position);   	   	          
           	   		 if(Settings.sound)
           	   			 Assets.sndPop0.play(1);
           	   	 }
           }
           else {
           
              for (TileCell cell : cellList) {
               
                  // Only a cell other than the start can become the far end; the start cell itself
                  // is handled by the branch above.
                  if (cell != firstTouchedCell && OverlapTester.pointInRectangle(cell.hitBox, touch)) {
               	   	     	  
               	     // Staying inside the same end cell over several move events changes nothing,
               	     // so the chain is not rebuilt and no sound replays.
               	     if(cell == lastTouchedCell) 
               		 break; 
               	   	  
               	     // lastTouchedCell must be set before the rebuild, which reads its id.
               	     lastTouchedCell = cell;   
               	     
               	     // The chain is rebuilt from the two ends every time. A drag that swings to a
               	     // different cell therefore replaces the selection instead of adding to it.
               	     updateCellChainForSelectedCells();
               	       
               	     // The line end snaps to the far cell's position, not to the raw touch point.
               	     setLineEnd(lastTouchedCell.position);
                     break;
                     
                  }
               }
           }
            
	   	}
	   	
	   	break;
	   	
	   	default:
	   	
	   		break;
	
	   	}
    }
    
    /**
     * Ends a drag by resetting both ends and the chain and hiding the current line.
     * selectedCellIds and prevChainSize are left as they are, because the next selection
     * overwrites both before reading them.
     */
    void clean() {
    
       firstTouchedCell = null;
       lastTouchedCell = null;
       cellChain.clear();
       hideLine();
    
    }
    
    /**
     * Sends the start point to the first line whose sticky flag is clear, checking line1 to line4
     * in that order. When all four lines are sticky, the call does nothing.
     */
    void setLineStart(Vector2 start) {
       
	    if(!line1.sticky) 
	       line1.setTouchStart(start);
	    else 
	       if(!line2.sticky) 
	 	     line2.setTouchStart(start);
	       else 
	          if(!line3.sticky) 
	       	      line3.setTouchStart(start);
	          else 
	             if(!line4.sticky) 
	          	    line4.setTouchStart(start);
    	    
    }
    
    /**
     * Picks a line the same way as setLineStart, so start and end land on the same line as long as
     * no sticky flag changes in between.
     */
    void setLineEnd(Vector2 end) {
       
		if(!line1.sticky) 
		   line1.setTouchEnd(end);
		else 
		   if(!line2.sticky) 
			 line2.setTouchEnd(end);
		   else 
			  if(!line3.sticky) 
				 line3.setTouchEnd(end);
			  else 
			     if(!line4.sticky) 
			        line4.setTouchEnd(end);
    	   
    }
    
    /**
     * Hides only the first non-sticky line, so lines whose sticky flag is set stay drawn.
     */
    void hideLine() {
    
       if(!line1.sticky) 
          line1.hide();
       else 
          if(!line2.sticky) 
            line2.hide();
          else 
             if(!line3.sticky) 
          	   line3.hide();
             else 
                if(!line4.sticky) 
             	   line4.hide();
               
    }
    
    /**
     * Checks the lines in the same order as the other line methods. It returns null when all four
     * are sticky, so callers must check for null.
     */
    WordSearchLine getCurrentLine() {

       if(!line1.sticky)
           return line1;
       else if(!line2.sticky)
           return line2;
       else if(!line3.sticky)
           return line3;
       else if(!line4.sticky)
           return line4;

       return null;
    }
    
    // Builds the straight chain of cells between the first and last touched cells
    void updateCellChainForSelectedCells() {

       // Looks up the pair of end ids in a fixed table, where each entry only tests whether both
       // ids are present. Dragging from 20 to 00 therefore gives the same chain as 00 to 20,
       // namely 00, 10, 20. Each chain starts at the end with the smaller id, which is also the
       // order in which the word groups write letters, so a placed word reads forwards whichever
       // end the drag starts from.
       cellChain.clear();
       selectedCellIds.clear();

       selectedCellIds.add(firstTouchedCell.id);
       selectedCellIds.add(lastTouchedCell.id);

       // Each block pairs one id with the larger ids along the straight lines through it. The
       // block for 00 covers its column, its row and its falling diagonal.
       if(selectedCellIds.contains("00") && selectedCellIds.contains("01")) cellChain.addAll(Arrays.asList(CELL_00, CELL_01)); 
       if(selectedCellIds.contains("00") && selectedCellIds.contains("02")) cellChain.addAll(Arrays.asList(CELL_00, CELL_01, CELL_02));
       if(selectedCellIds.contains("00") && selectedCellIds.contains("03")) cellChain.addAll(Arrays.asList(CELL_00, CELL_01, CELL_02, CELL_03));
       if(selectedCellIds.contains("00") && selectedCellIds.contains("04")) cellChain.addAll(Arrays.asList(CELL_00, CELL_01, CELL_02, CELL_03, CELL_04));
       
       if(selectedCellIds.contains("00") && selectedCellIds.contains("10")) cellChain.addAll(Arrays.asList(CELL_00, CELL_10));
       if(selectedCellIds.contains("00") && selectedCellIds.contains("20")) cellChain.addAll(Arrays.asList(CELL_00, CELL_10, CELL_20));
       if(selectedCellIds.contains("00") && selectedCellIds.contains("30")) cellChain.addAll(Arrays.asList(CELL_00, CELL_10, CELL_20, CELL_30));
       if(selectedCellIds.contains("00") && selectedCellIds.contains("40")) cellChain.addAll(Arrays.asList(CELL_00, CELL_10, CELL_20, CELL_30, CELL_40));
       
       if(selectedCellIds.contains("00") && selectedCellIds.contains("11")) cellChain.addAll(Arrays.asList(CELL_00, CELL_11));
       if(selectedCellIds.contains("00") && selectedCellIds.contains("22")) cellChain.addAll(Arrays.asList(CELL_00, CELL_11, CELL_22));
       if(selectedCellIds.contains("00") && selectedCellIds.contains("33")) cellChain.addAll(Arrays.asList(CELL_00, CELL_11, CELL_22, CELL_33));
       if(selectedCellIds.contains("00") && selectedCellIds.contains("44")) cellChain.addAll(Arrays.asList(CELL_00, CELL_11, CELL_22, CELL_33, CELL_44));

// ----------------------------------------------------------------------------

       if(selectedCellIds.contains("01") && selectedCellIds.contains("02")) cellChain.addAll(Arrays.asList(CELL_01, CELL_02)); 
       if(selectedCellIds.contains("01") && selectedCellIds.contains("03")) cellChain.addAll(Arrays.asList(CELL_01, CELL_02, CELL_03));
       if(selectedCellIds.contains("01") && selectedCellIds.contains("04")) cellChain.addAll(Arrays.asList(CELL_01, CELL_02, CELL_03, CELL_04));
    
       if(selectedCellIds.contains("01") && selectedCellIds.contains("10")) cellChain.addAll(Arrays.asList(CELL_01, CELL_10)); 
       if(selectedCellIds.contains("01") && selectedCellIds.contains("12")) cellChain.addAll(Arrays.asList(CELL_01, CELL_12)); 
       if(selectedCellIds.contains("01") && selectedCellIds.contains("23")) cellChain.addAll(Arrays.asList(CELL_01, CELL_12, CELL_23));
       if(selectedCellIds.contains("01") && selectedCellIds.contains("34")) cellChain.addAll(Arrays.asList(CELL_01, CELL_12, CELL_23, CELL_34));
       
       if(selectedCellIds.contains("01") && selectedCellIds.contains("11")) cellChain.addAll(Arrays.asList(CELL_01, CELL_11));
       if(selectedCellIds.contains("01") && selectedCellIds.contains("21")) cellChain.addAll(Arrays.asList(CELL_01, CELL_11, CELL_21));
       if(selectedCellIds.contains("01") && selectedCellIds.contains("31")) cellChain.addAll(Arrays.asList(CELL_01, CELL_11, CELL_21, CELL_31));
       if(selectedCellIds.contains("01") && selectedCellIds.contains("41")) cellChain.addAll(Arrays.asList(CELL_01, CELL_11, CELL_21, CELL_31, CELL_41));
            
// ----------------------------------------------------------------------------

       if(selectedCellIds.contains("02") && selectedCellIds.contains("03")) cellChain.addAll(Arrays.asList(CELL_02, CELL_03));
       if(selectedCellIds.contains("02") && selectedCellIds.contains("04")) cellChain.addAll(Arrays.asList(CELL_02, CELL_03, CELL_04));
       
       if(selectedCellIds.contains("02") && selectedCellIds.contains("11")) cellChain.addAll(Arrays.asList(CELL_02, CELL_11));
       if(selectedCellIds.contains("02") && selectedCellIds.contains("20")) cellChain.addAll(Arrays.asList(CELL_02, CELL_11, CELL_20));
       if(selectedCellIds.contains("02") && selectedCellIds.contains("13")) cellChain.addAll(Arrays.asList(CELL_02, CELL_13));
       if(selectedCellIds.contains("02") && selectedCellIds.contains("24")) cellChain.addAll(Arrays.asList(CELL_02, CELL_13, CELL_24));

       if(selectedCellIds.contains("02") && selectedCellIds.contains("12")) cellChain.addAll(Arrays.asList(CELL_02, CELL_12));
       if(selectedCellIds.contains("02") && selectedCellIds.contains("22")) cellChain.addAll(Arrays.asList(CELL_02, CELL_12, CELL_22));
       if(selectedCellIds.contains("02") && selectedCellIds.contains("32")) cellChain.addAll(Arrays.asList(CELL_02, CELL_12, CELL_22, CELL_32));
       if(selectedCellIds.contains("02") && selectedCellIds.contains("42")) cellChain.addAll(Arrays.asList(CELL_02, CELL_12, CELL_22, CELL_32, CELL_42));

// ----------------------------------------------------------------------------

       if(selectedCellIds.contains("03") && selectedCellIds.contains("04")) cellChain.addAll(Arrays.asList(CELL_03, CELL_04));
       
       if(selectedCellIds.contains("03") && selectedCellIds.contains("13")) cellChain.addAll(Arrays.asList(CELL_03, CELL_13));
       if(selectedCellIds.contains("03") && selectedCellIds.contains("23")) cellChain.addAll(Arrays.asList(CELL_03, CELL_13, CELL_23));
       if(selectedCellIds.contains("03") && selectedCellIds.contains("33")) cellChain.addAll(Arrays.asList(CELL_03, CELL_13, CELL_23, CELL_33));
       if(selectedCellIds.contains("03") && selectedCellIds.contains("43")) cellChain.addAll(Arrays.asList(CELL_03, CELL_13, CELL_23, CELL_33, CELL_43));

       if(selectedCellIds.contains("03") && selectedCellIds.contains("14")) cellChain.addAll(Arrays.asList(CELL_03, CELL_14));
       
       if(selectedCellIds.contains("03") && selectedCellIds.contains("12")) cellChain.addAll(Arrays.asList(CELL_03, CELL_12));
       if(selectedCellIds.contains("03") && selectedCellIds.contains("21")) cellChain.addAll(Arrays.asList(CELL_03, CELL_12, CELL_21));
       if(selectedCellIds.contains("03") && selectedCellIds.contains("30")) cellChain.addAll(Arrays.asList(CELL_03, CELL_12, CELL_21, CELL_30));
// ----------------------------------------------------------------------------
       
       if(selectedCellIds.contains("04") && selectedCellIds.contains("14")) cellChain.addAll(Arrays.asList(CELL_04, CELL_14));
       if(selectedCellIds.contains("04") && selectedCellIds.contains("24")) cellChain.addAll(Arrays.asList(CELL_04, CELL_14, CELL_24));
       if(selectedCellIds.contains("04") && selectedCellIds.contains("34")) cellChain.addAll(Arrays.asList(CELL_04, CELL_14, CELL_24, CELL_34));
       if(selectedCellIds.contains("04") && selectedCellIds.contains("44")) cellChain.addAll(Arrays.asList(CELL_04, CELL_14, CELL_24, CELL_34, CELL_44));
       
       if(selectedCellIds.contains("04") && selectedCellIds.contains("13")) cellChain.addAll(Arrays.asList(CELL_04, CELL_13));
       if(selectedCellIds.contains("04") && selectedCellIds.contains("22")) cellChain.addAll(Arrays.asList(CELL_04, CELL_13, CELL_22));
       if(selectedCellIds.contains("04") && selectedCellIds.contains("31")) cellChain.addAll(Arrays.asList(CELL_04, CELL_13, CELL_22, CELL_31));
       if(selectedCellIds.contains("04") && selectedCellIds.contains("40")) cellChain.addAll(Arrays.asList(CELL_04, CELL_13, CELL_22, CELL_31, CELL_40));

// ----------------------------------------------------------------------------

       if(selectedCellIds.contains("10") && selectedCellIds.contains("11")) cellChain.addAll(Arrays.asList(CELL_10, CELL_11));
       if(selectedCellIds.contains("10") && selectedCellIds.contains("12")) cellChain.addAll(Arrays.asList(CELL_10, CELL_11, CELL_12));
       if(selectedCellIds.contains("10") && selectedCellIds.contains("13")) cellChain.addAll(Arrays.asList(CELL_10, CELL_11, CELL_12, CELL_13));
       if(selectedCellIds.contains("10") && selectedCellIds.contains("14")) cellChain.addAll(Arrays.asList(CELL_10, CELL_11, CELL_12, CELL_13, CELL_14));

       if(selectedCellIds.contains("10") && selectedCellIds.contains("20")) cellChain.addAll(Arrays.asList(CELL_10, CELL_20));
       if(selectedCellIds.contains("10") && selectedCellIds.contains("30")) cellChain.addAll(Arrays.asList(CELL_10, CELL_20, CELL_30));
       if(selectedCellIds.contains("10") && selectedCellIds.contains("40")) cellChain.addAll(Arrays.asList(CELL_10, CELL_20, CELL_30, CELL_40));
       
       if(selectedCellIds.contains("10") && selectedCellIds.contains("21")) cellChain.addAll(Arrays.asList(CELL_10, CELL_21));
       if(selectedCellIds.contains("10") && selectedCellIds.contains("32")) cellChain.addAll(Arrays.asList(CELL_10, CELL_21, CELL_32));
       if(selectedCellIds.contains("10") && selectedCellIds.contains("43")) cellChain.addAll(Arrays.asList(CELL_10, CELL_21, CELL_32, CELL_43));

// ----------------------------------------------------------------------------

       if(selectedCellIds.contains("11") && selectedCellIds.contains("12")) cellChain.addAll(Arrays.asList(CELL_11, CELL_12));
       if(selectedCellIds.contains("11") && selectedCellIds.contains("13")) cellChain.addAll(Arrays.asList(CELL_11, CELL_12, CELL_13));
       if(selectedCellIds.contains("11") && selectedCellIds.contains("14")) cellChain.addAll(Arrays.asList(CELL_11, CELL_12, CELL_13, CELL_14));
       
       if(selectedCellIds.contains("11") && selectedCellIds.contains("21")) cellChain.addAll(Arrays.asList(CELL_11, CELL_21));
       if(selectedCellIds.contains("11") && selectedCellIds.contains("31")) cellChain.addAll(Arrays.asList(CELL_11, CELL_21, CELL_31));
       if(selectedCellIds.contains("11") && selectedCellIds.contains("41")) cellChain.addAll(Arrays.asList(CELL_11, CELL_21, CELL_31, CELL_41));
       
       if(selectedCellIds.contains("11") && selectedCellIds.contains("20")) cellChain.addAll(Arrays.asList(CELL_11, CELL_20));
       if(selectedCellIds.contains("11") && selectedCellIds.contains("22")) cellChain.addAll(Arrays.asList(CELL_11, CELL_22));
       if(selectedCellIds.contains("11") && selectedCellIds.contains("33")) cellChain.addAll(Arrays.asList(CELL_11, CELL_22, CELL_33));
           if(selectedCellIds.contains("11") && selectedCellIds.contains("44")) cellChain.addAll(Arrays.asList(CELL_11, CELL_22, CELL_33, CELL_44));
        
// ----------------------------------------------------------------------------
      
       if(selectedCellIds.contains("12") && selectedCellIds.contains("13")) cellChain.addAll(Arrays.asList(CELL_12, CELL_13));
       if(selectedCellIds.contains("12") && selectedCellIds.contains("14")) cellChain.addAll(Arrays.asList(CELL_12, CELL_13, CELL_14));
       
       if(selectedCellIds.contains("12") && selectedCellIds.contains("22")) cellChain.addAll(Arrays.asList(CELL_12, CELL_22));
       if(selectedCellIds.contains("12") && selectedCellIds.contains("32")) cellChain.addAll(Arrays.asList(CELL_12, CELL_22, CELL_32));
       if(selectedCellIds.contains("12") && selectedCellIds.contains("42")) cellChain.addAll(Arrays.asList(CELL_12, CELL_22, CELL_32, CELL_42));

       if(selectedCellIds.contains("12") && selectedCellIds.contains("21")) cellChain.addAll(Arrays.asList(CELL_12, CELL_21));
       if(selectedCellIds.contains("12") && selectedCellIds.contains("30")) cellChain.addAll(Arrays.asList(CELL_12, CELL_21, CELL_30));
       if(selectedCellIds.contains("12") && selectedCellIds.contains("23")) cellChain.addAll(Arrays.asList(CELL_12, CELL_23));
       if(selectedCellIds.contains("12") && selectedCellIds.contains("34")) cellChain.addAll(Arrays.asList(CELL_12, CELL_23, CELL_34));
       
// ----------------------------------------------------------------------------
       
       if(selectedCellIds.contains("13") && selectedCellIds.contains("14")) cellChain.addAll(Arrays.asList(CELL_13, CELL_14));
       
       if(selectedCellIds.contains("13") && selectedCellIds.contains("23")) cellChain.addAll(Arrays.asList(CELL_13, CELL_23));
       if(selectedCellIds.contains("13") && selectedCellIds.contains("33")) cellChain.addAll(Arrays.asList(CELL_13, CELL_23, CELL_33));
       if(selectedCellIds.contains("13") && selectedCellIds.contains("43")) cellChain.addAll(Arrays.asList(CELL_13, CELL_23, CELL_33, CELL_43));

       if(selectedCellIds.contains("13") && selectedCellIds.contains("24")) cellChain.addAll(Arrays.asList(CELL_13, CELL_24));
       
       if(selectedCellIds.contains("13") && selectedCellIds.contains("22")) cellChain.addAll(Arrays.asList(CELL_13, CELL_22));
       if(selectedCellIds.contains("13") && selectedCellIds.contains("31")) cellChain.addAll(Arrays.asList(CELL_13, CELL_22, CELL_31));
       if(selectedCellIds.contains("13") && selectedCellIds.contains("40")) cellChain.addAll(Arrays.asList(CELL_13, CELL_22, CELL_31, CELL_40));

// ----------------------------------------------------------------------------

       if(selectedCellIds.contains("14") && selectedCellIds.contains("24")) cellChain.addAll(Arrays.asList(CELL_14, CELL_24));
       if(selectedCellIds.contains("14") && selectedCellIds.contains("34")) cellChain.addAll(Arrays.asList(CELL_14, CELL_24, CELL_34));
       if(selectedCellIds.contains("14") && selectedCellIds.contains("44")) cellChain.addAll(Arrays.asList(CELL_14, CELL_24, CELL_34, CELL_44));
       
       if(selectedCellIds.contains("14") && selectedCellIds.contains("23")) cellChain.addAll(Arrays.asList(CELL_14, CELL_23));
       if(selectedCellIds.contains("14") && selectedCellIds.contains("32")) cellChain.addAll(Arrays.asList(CELL_14, CELL_23, CELL_32));
       if(selectedCellIds.contains("14") && selectedCellIds.contains("41")) cellChain.addAll(Arrays.asList(CELL_14, CELL_23, CELL_32, CELL_41));
       
// ----------------------------------------------------------------------------

       if(selectedCellIds.contains("20") && selectedCellIds.contains("21")) cellChain.addAll(Arrays.asList(CELL_20, CELL_21));  
       if(selectedCellIds.contains("20") && selectedCellIds.contains("22")) cellChain.addAll(Arrays.asList(CELL_20, CELL_21, CELL_22));
       if(selectedCellIds.contains("20") && selectedCellIds.contains("23")) cellChain.addAll(Arrays.asList(CELL_20, CELL_21, CELL_22, CELL_23));
       if(selectedCellIds.contains("20") && selectedCellIds.contains("24")) cellChain.addAll(Arrays.asList(CELL_20, CELL_21, CELL_22, CELL_23, CELL_24));

       if(selectedCellIds.contains("20") && selectedCellIds.contains("30")) cellChain.addAll(Arrays.asList(CELL_20, CELL_30));
       if(selectedCellIds.contains("20") && selectedCellIds.contains("40")) cellChain.addAll(Arrays.asList(CELL_20, CELL_30, CELL_40));
       
       if(selectedCellIds.contains("20") && selectedCellIds.contains("31")) cellChain.addAll(Arrays.asList(CELL_20, CELL_31));
       if(selectedCellIds.contains("20") && selectedCellIds.contains("42")) cellChain.addAll(Arrays.asList(CELL_20, CELL_31, CELL_42));
       
//-----------------------------------------------------------------------------
       
       if(selectedCellIds.contains("21") && selectedCellIds.contains("22")) cellChain.addAll(Arrays.asList(CELL_21, CELL_22));
       if(selectedCellIds.contains("21") && selectedCellIds.contains("23")) cellChain.addAll(Arrays.asList(CELL_21, CELL_22, CELL_23));
       if(selectedCellIds.contains("21") && selectedCellIds.contains("24")) cellChain.addAll(Arrays.asList(CELL_21, CELL_22, CELL_23, CELL_24));
       
       if(selectedCellIds.contains("21") && selectedCellIds.contains("31")) cellChain.addAll(Arrays.asList(CELL_21, CELL_31));
       if(selectedCellIds.contains("21") && selectedCellIds.contains("41")) cellChain.addAll(Arrays.asList(CELL_21, CELL_31, CELL_41));
       
       if(selectedCellIds.contains("21") && selectedCellIds.contains("30")) cellChain.addAll(Arrays.asList(CELL_21, CELL_30));
       if(selectedCellIds.contains("21") && selectedCellIds.contains("32")) cellChain.addAll(Arrays.asList(CELL_21, CELL_32));
       if(selectedCellIds.contains("21") && selectedCellIds.contains("43")) cellChain.addAll(Arrays.asList(CELL_21, CELL_32, CELL_43));

//-----------------------------------------------------------------------------
       
       if(selectedCellIds.contains("22") && selectedCellIds.contains("23")) cellChain.addAll(Arrays.asList(CELL_22, CELL_23));
       if(selectedCellIds.contains("22") && selectedCellIds.contains("24")) cellChain.addAll(Arrays.asList(CELL_22, CELL_23, CELL_24));
       
       if(selectedCellIds.contains("22") && selectedCellIds.contains("32")) cellChain.addAll(Arrays.asList(CELL_22, CELL_32));
       if(selectedCellIds.contains("22") && selectedCellIds.contains("42")) cellChain.addAll(Arrays.asList(CELL_22, CELL_32, CELL_42));
       
       if(selectedCellIds.contains("22") && selectedCellIds.contains("31")) cellChain.addAll(Arrays.asList(CELL_22, CELL_31));
       if(selectedCellIds.contains("22") && selectedCellIds.contains("40")) cellChain.addAll(Arrays.asList(CELL_22, CELL_31, CELL_40));
       
       if(selectedCellIds.contains("22") && selectedCellIds.contains("33")) cellChain.addAll(Arrays.asList(CELL_22, CELL_33));
       if(selectedCellIds.contains("22") && selectedCellIds.contains("44")) cellChain.addAll(Arrays.asList(CELL_22, CELL_33, CELL_44));

//-----------------------------------------------------------------------------
       
       if(selectedCellIds.contains("23") && selectedCellIds.contains("24")) cellChain.addAll(Arrays.asList(CELL_23, CELL_24));
       
       if(selectedCellIds.contains("23") && selectedCellIds.contains("33")) cellChain.addAll(Arrays.asList(CELL_23, CELL_33));
       if(selectedCellIds.contains("23") && selectedCellIds.contains("43")) cellChain.addAll(Arrays.asList(CELL_23, CELL_33, CELL_43));
       
       if(selectedCellIds.contains("23") && selectedCellIds.contains("34")) cellChain.addAll(Arrays.asList(CELL_23, CELL_34));
       
       if(selectedCellIds.contains("23") && selectedCellIds.contains("32")) cellChain.addAll(Arrays.asList(CELL_23, CELL_32));
       if(selectedCellIds.contains("23") && selectedCellIds.contains("41")) cellChain.addAll(Arrays.asList(CELL_23, CELL_32, CELL_41));
              
//-----------------------------------------------------------------------------
       
       if(selectedCellIds.contains("24") && selectedCellIds.contains("34")) cellChain.addAll(Arrays.asList(CELL_24, CELL_34));
       if(selectedCellIds.contains("24") && selectedCellIds.contains("44")) cellChain.addAll(Arrays.asList(CELL_24, CELL_34, CELL_44));
       
       if(selectedCellIds.contains("24") && selectedCellIds.contains("33")) cellChain.addAll(Arrays.asList(CELL_24, CELL_33));
       if(selectedCellIds.contains("24") && selectedCellIds.contains("42")) cellChain.addAll(Arrays.asList(CELL_24, CELL_33, CELL_42));
              
//-----------------------------------------------------------------------------
       
       if(selectedCellIds.contains("30") && selectedCellIds.contains("31")) cellChain.addAll(Arrays.asList(CELL_30, CELL_31));  
       if(selectedCellIds.contains("30") && selectedCellIds.contains("32")) cellChain.addAll(Arrays.asList(CELL_30, CELL_31, CELL_32));
       if(selectedCellIds.contains("30") && selectedCellIds.contains("33")) cellChain.addAll(Arrays.asList(CELL_30, CELL_31, CELL_32, CELL_33));
       if(selectedCellIds.contains("30") && selectedCellIds.contains("34")) cellChain.addAll(Arrays.asList(CELL_30, CELL_31, CELL_32, CELL_33, CELL_34));

       if(selectedCellIds.contains("30") && selectedCellIds.contains("40")) cellChain.addAll(Arrays.asList(CELL_30, CELL_40));
       if(selectedCellIds.contains("30") && selectedCellIds.contains("41")) cellChain.addAll(Arrays.asList(CELL_30, CELL_41));
       
//-----------------------------------------------------------------------------
       
       if(selectedCellIds.contains("31") && selectedCellIds.contains("32")) cellChain.addAll(Arrays.asList(CELL_31, CELL_32));
       if(selectedCellIds.contains("31") && selectedCellIds.contains("33")) cellChain.addAll(Arrays.asList(CELL_31, CELL_32, CELL_33));
       if(selectedCellIds.contains("31") && selectedCellIds.contains("34")) cellChain.addAll(Arrays.asList(CELL_31, CELL_32, CELL_33, CELL_34));
       
       if(selectedCellIds.contains("31") && selectedCellIds.contains("41")) cellChain.addAll(Arrays.asList(CELL_31, CELL_41));
       
       if(selectedCellIds.contains("31") && selectedCellIds.contains("40")) cellChain.addAll(Arrays.asList(CELL_31, CELL_40));
       if(selectedCellIds.contains("31") && selectedCellIds.contains("42")) cellChain.addAll(Arrays.asList(CELL_31, CELL_42));
       
//-----------------------------------------------------------------------------
       
       if(selectedCellIds.contains("32") && selectedCellIds.contains("33")) cellChain.addAll(Arrays.asList(CELL_32, CELL_33));
       if(selectedCellIds.contains("32") && selectedCellIds.contains("34")) cellChain.addAll(Arrays.asList(CELL_32, CELL_33, CELL_34));
       
       if(selectedCellIds.contains("32") && selectedCellIds.contains("42")) cellChain.addAll(Arrays.asList(CELL_32, CELL_42));
       
       if(selectedCellIds.contains("32") && selectedCellIds.contains("41")) cellChain.addAll(Arrays.asList(CELL_32, CELL_41));
       if(selectedCellIds.contains("32") && selectedCellIds.contains("43")) cellChain.addAll(Arrays.asList(CELL_32, CELL_43));
       
//-----------------------------------------------------------------------------
       
       if(selectedCellIds.contains("33") && selectedCellIds.contains("34")) cellChain.addAll(Arrays.asList(CELL_33, CELL_34));
       if(selectedCellIds.contains("33") && selectedCellIds.contains("42")) cellChain.addAll(Arrays.asList(CELL_33, CELL_42));
       
       if(selectedCellIds.contains("33") && selectedCellIds.contains("43")) cellChain.addAll(Arrays.asList(CELL_33, CELL_43));
       
       if(selectedCellIds.contains("33") && selectedCellIds.contains("44")) cellChain.addAll(Arrays.asList(CELL_33, CELL_44));
       
//-----------------------------------------------------------------------------
       
       if(selectedCellIds.contains("34") && selectedCellIds.contains("44")) cellChain.addAll(Arrays.asList(CELL_34, CELL_44));

       if(selectedCellIds.contains("34") && selectedCellIds.contains("43")) cellChain.addAll(Arrays.asList(CELL_34, CELL_43));
    
//-----------------------------------------------------------------------------
       
       if(selectedCellIds.contains("40") && selectedCellIds.contains("41")) cellChain.addAll(Arrays.asList(CELL_40, CELL_41));
       if(selectedCellIds.contains("40") && selectedCellIds.contains("42")) cellChain.addAll(Arrays.asList(CELL_40, CELL_41, CELL_42));
       if(selectedCellIds.contains("40") && selectedCellIds.contains("43")) cellChain.addAll(Arrays.asList(CELL_40, CELL_41, CELL_42, CELL_43));
       if(selectedCellIds.contains("40") && selectedCellIds.contains("44")) cellChain.addAll(Arrays.asList(CELL_40, CELL_41, CELL_42, CELL_43, CELL_44));

//-----------------------------------------------------------------------------
       
       if(selectedCellIds.contains("41") && selectedCellIds.contains("42")) cellChain.addAll(Arrays.asList(CELL_41, CELL_42));
       if(selectedCellIds.contains("41") && selectedCellIds.contains("43")) cellChain.addAll(Arrays.asList(CELL_41, CELL_42, CELL_43));
       if(selectedCellIds.contains("41") && selectedCellIds.contains("44")) cellChain.addAll(Arrays.asList(CELL_41, CELL_42, CELL_43, CELL_44));
    
//-----------------------------------------------------------------------------
       
       if(selectedCellIds.contains("42") && selectedCellIds.contains("43")) cellChain.addAll(Arrays.asList(CELL_42, CELL_43));
       if(selectedCellIds.contains("42") && selectedCellIds.contains("44")) cellChain.addAll(Arrays.asList(CELL_42, CELL_43, CELL_44));
       
//-----------------------------------------------------------------------------
          
       if(selectedCellIds.contains("43") && selectedCellIds.contains("44")) cellChain.addAll(Arrays.asList(CELL_43, CELL_44));
       
       // Ends that share no row, column or diagonal match no entry, so the chain holds just the
       // two ends. For example, 00 and 12 give a two-cell chain, and its two letters cannot equal
       // a three- or four-letter word.
       if(cellChain.isEmpty()){
          cellChain.add(firstTouchedCell);
		  cellChain.add(lastTouchedCell);
       }
       
       // A longer or same-length chain plays sndPop1, and a shorter one plays sndPop0. Example: a
       // drag from 00 out to 30 and then back to 20 goes from 4 cells to 3, so the second move
       // plays sndPop0.
       if(cellChain.size() >= prevChainSize) {
           if(Settings.sound)
              Assets.sndPop1.play(1);
           prevChainSize = cellChain.size();
       }
       else {
           if(Settings.sound)
              Assets.sndPop0.play(1);
           prevChainSize = cellChain.size();
       }
    } 

    /**
     * Joins the tile values along cellChain and compares the result with each entry of words using
     * equals. Every chain cell must hold a tile, as it does after fillEmptyCells. The first equal
     * word wins and the method returns; if nothing matches, the error sound plays instead.
     */
    void checkForWord() {
       
       StringBuilder stringBuilder = new StringBuilder();
           
       for(TileCell tileCell : cellChain) {
          stringBuilder.append(tileCell.tile.value);
       }
       
       for(String word : words) {
               
          if(stringBuilder.toString().equals(word)){	   
               
             Words.playSound(word); 
                   
             // The colour follows the first position in words equal to the match: 0 gives red,
             // 1 yellow, 2 green, 3 purple. Only positions 0 to 3 are consulted.
             for(TileCell cell : cellChain) {
                         
                if(word.equals(words.get(0))) {      
                   cell.setHighlightColor(TileCell.RED);
                }
                else if(word.equals(words.get(1))) {      
            	   cell.setHighlightColor(TileCell.YELLOW);
                }
                else if(word.equals(words.get(2))) {      
            	   cell.setHighlightColor(TileCell.GREEN);
                }
                else if(word.equals(words.get(3))) {      
            	   cell.setHighlightColor(TileCell.PURPLE);
                }
          }
          
          // A repeat find adds no second entry to found.
          if(!found.contains(word))
             found.add(word);        
          
          // These cells are appended even on a repeat find, so the same cell can appear more than
          // once in the list.
          highlightedCells.addAll(cellChain); 
          
          if(Settings.sound)
        	  Assets.sndMagic2.play(0.3F); 
          // Returning here keeps the error sound after the loop for selections that matched no
          // word.
          return;
          }
       }
       
       if(Settings.sound)
    	   Assets.sndError00.play(0.5F); 
    }
 }
