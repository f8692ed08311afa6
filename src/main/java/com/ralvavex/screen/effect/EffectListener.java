package com.ralvavex.screen.effect;

/**
 * Listens to an effect set on an actor (RenderObject.SetActorEffeect).
 */
public interface EffectListener {
}
