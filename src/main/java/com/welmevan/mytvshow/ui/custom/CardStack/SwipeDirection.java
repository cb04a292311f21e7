package com.welmevan.mytvshow.ui.custom.CardStack;

/**
 * The way a card leaves the stack.
 */
public enum SwipeDirection {
    Left, Right, Top, Bottom
}
