/*
 * Collects any number of TileCells into a new list in argument order; calling it with no arguments
 * gives an empty list.
 */
package com.jg.spongeminds.spelling;

import java.util.ArrayList;
import java.util.List;

public class WordSearchTileCellGroup {
    List<TileCell> cells;

    WordSearchTileCellGroup(TileCell... cells) {
        this.cells = new ArrayList<>();
        for (TileCell cell : cells) this.cells.add(cell);
    }
}
