/*
 * Builds a fixed set of 13 word-search puzzles, each with four target words and a 25-letter grid
 * string. Puzzle 0, read as five rows of five ("absgd", "heueo", "catbg", "wrpir", "qduck"), has
 * "cat" across row three, "duck" across row five, "dog" down the last column and "bear" down the
 * second. Several entries reuse the same word list with a different grid.
 */
package com.jg.spongeminds.spelling;

import java.util.ArrayList;
import java.util.List;

public class WordSearchPuzzles {
    WordSearchPuzzle[] puzzles;
    List<WordSearchPuzzle> puzzleList;

    WordSearchPuzzles() {
        puzzleList = new ArrayList<>();
        puzzles = new WordSearchPuzzle[13];

        puzzles[0] = new WordSearchPuzzle(new String[] {"dog", "cat", "duck", "bear"},
                "absgdheueocatbgwrpirqduck");
        puzzles[1] = new WordSearchPuzzle(new String[] {"dog", "cat", "duck", "bear"},
                "dbsgbucoeecdtbakaairduchr");
        puzzles[2] = new WordSearchPuzzle(new String[] {"dog", "cat", "duck", "bear"},
                "dbgerhoekoddcatwuporddgck");
        puzzles[3] = new WordSearchPuzzle(new String[] {"dog", "bat", "frog", "bear"},
                "abfgbhereacdogtwrgirbeark");
        puzzles[4] = new WordSearchPuzzle(new String[] {"dog", "bat", "frog", "bear"},
                "abggbgorftdbearwrbirbaerk");
        puzzles[5] = new WordSearchPuzzle(new String[] {"dog", "bat", "frog", "bear"},
                "bafgbodogagarotbearoabrfk");
        puzzles[6] = new WordSearchPuzzle(new String[] {"cat", "bat", "frog", "duck"},
                "abffbhdrtacouatgrgcrfetok");
        puzzles[7] = new WordSearchPuzzle(new String[] {"cat", "bat", "frog", "duck"},
                "dbfgbubrfecatrtktgorbeagk");
        puzzles[8] = new WordSearchPuzzle(new String[] {"cat", "bat", "frog", "duck"},
                "gabdbucauecatctgogkrbfrog");
        puzzles[9] = new WordSearchPuzzle(new String[] {"cat", "bat", "hat", "boat"},
                "aboahhoatecatatoatohboaba");
        puzzles[10] = new WordSearchPuzzle(new String[] {"cat", "bat", "hat", "boat"},
                "aboahbaotactaatactotbtoha");
        puzzles[11] = new WordSearchPuzzle(new String[] {"cat", "bat", "hat", "boat"},
                "abbahboatecotatahathtoata");
        puzzles[12] = new WordSearchPuzzle(new String[] {"dog", "pig", "cat", "boat"},
                "pibacbodgacotitgdaphpiata");

    }
}
