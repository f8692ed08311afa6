/*
 * Stand-in (stubs/) for the skeleton runtime's key-framed event: the stand-in reads no event
 * timelines, so none is ever fired.
 */
package com.ralvavex.spine;

public class Event {
}
