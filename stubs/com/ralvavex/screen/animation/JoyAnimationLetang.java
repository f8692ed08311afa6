/*
 * Stand-in (stubs/) for the player of the maker's "ltani." animations, a format that no served
 * package reads: it loads and plays nothing, and keeps its listener and states as
 * JoyNullAnimation does.
 */
package com.ralvavex.screen.animation;

public class JoyAnimationLetang extends JoyNullAnimation {
}
