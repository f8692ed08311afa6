/*
 * Stand-in (stubs/) for the skeleton runtime's animation state, one track: start fires when an
 * animation is set, complete with the loop count each time its time passes the duration, end when
 * a non-looping one finishes or when it is replaced. A listener may set another animation from
 * inside a callback.
 */
package com.ralvavex.spine;

import java.util.ArrayList;
import java.util.List;

public class AnimationState {

	public interface AnimationStateListener {
		void event(AnimationState state, int trackIndex, Event event);

		void complete(AnimationState state, int trackIndex, int loopCount);

		void start(AnimationState state, int trackIndex);

		void end(AnimationState state, int trackIndex);
	}

	private static class Track {
		final Animation animation;
		final boolean loop;
		final float delay;
		float time;
		boolean ended;

		Track(Animation animation, boolean loop, float delay) {
			this.animation = animation;
			this.loop = loop;
			this.delay = delay;
		}

		/** Completed runs so far: one at most for a non-looping animation. */
		int loops() {
			float duration = animation.getDuration();
			int loops = duration > 0 ? (int) (time / duration) : (time > 0 ? 1 : 0);
			return loop ? loops : Math.min(loops, 1);
		}
	}

	private final AnimationStateData data;
	private final List<AnimationStateListener> listeners = new ArrayList<AnimationStateListener>();
	private final List<Track> queue = new ArrayList<Track>();
	private Track current;

	public AnimationState(AnimationStateData data) {
		this.data = data;
	}

	public void addListener(AnimationStateListener listener) {
		listeners.add(listener);
	}

	public void setAnimation(String name, boolean loop) {
		queue.clear();
		begin(new Track(data.skeletonData.findAnimation(name), loop, 0));
	}

	/**
	 * Queues an animation to follow the current one: delay seconds after the current one began,
	 * or, for a delay of 0 or less, that long after the current one's duration.
	 */
	public void addAnimation(String name, boolean loop, float delay) {
		Track track = new Track(data.skeletonData.findAnimation(name), loop, delay);
		if (current == null) {
			begin(track);
		} else {
			queue.add(track);
		}
	}

	private void begin(Track track) {
		Track old = current;
		current = track;
		if (old != null && !old.ended) {
			old.ended = true;
			for (AnimationStateListener listener : listeners) {
				listener.end(this, 0);
			}
		}
		for (AnimationStateListener listener : listeners) {
			listener.start(this, 0);
		}
	}

	public void update(float delta) {
		Track track = current;
		if (track == null) {
			return;
		}
		int before = track.loops();
		track.time += delta;
		int after = track.loops();
		if (after > before) {
			for (AnimationStateListener listener : listeners) {
				listener.complete(this, 0, after);
			}
			if (current == track && !track.loop && !track.ended) {
				track.ended = true;
				for (AnimationStateListener listener : listeners) {
					listener.end(this, 0);
				}
			}
		}
		if (current == track && !queue.isEmpty()) {
			Track next = queue.get(0);
			float startAt = next.delay > 0 ? next.delay : track.animation.getDuration() + next.delay;
			if (track.time >= startAt) {
				begin(queue.remove(0));
			}
		}
	}

	/** Poses nothing: the stand-in keeps no timelines. */
	public void apply(Skeleton skeleton) {
	}

	public void setTime(float time) {
		if (current != null) {
			current.time = time;
		}
	}

	/** The current animation, or null before one is set. */
	public Animation getAnimation() {
		return current != null ? current.animation : null;
	}
}
