/*
 * Pairs a word list with its word-search letter grid string.
 */
package com.jg.spongeminds.spelling;

public class WordSearchPuzzle {
    String puzzle;
    String[] words;

    WordSearchPuzzle(String[] words, String puzzle) {
        this.words = words;
        this.puzzle = puzzle;
    }
}
