package com.tellarix.mimi.event;

/**
 * 配对成功
 */
public class PairEvent {
}
