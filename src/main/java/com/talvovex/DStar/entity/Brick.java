package com.talvovex.DStar.entity;

/**
 * A brick of the board, the element type of SecondScreen's brick list.
 */
public class Brick {
}
