/*
 * Plays one SoundPool id at the given volume on both channels, once and at normal rate; dispose
 * unloads it from the shared pool.
 */
package kec.android.games.framework.impl;

import android.media.SoundPool;

import kec.android.games.framework.Sound;

public class AndroidSound implements Sound {
	SoundPool soundPool;
	int soundId;

	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	@Override
	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	@Override
	public void dispose() {
		soundPool.unload(soundId);
	}
}
