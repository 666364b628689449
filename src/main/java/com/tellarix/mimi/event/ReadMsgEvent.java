/*
 * Empty event class; posting an instance signals by type alone.
 */
package com.tellarix.mimi.event;

public class ReadMsgEvent {
}
