/*
 * Keeps a MediaPlayer on an asset together with an isPrepared flag that tells whether it must be
 * prepared before it can start. Play prepares synchronously when needed, stop clears the flag, and
 * dispose releases the player, after which it must not be used.
 */
package kec.android.games.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import kec.android.games.framework.Music;

/**
 * A MediaPlayer on an asset; it is prepared on the first play, and again after a stop.
 */
public class AndroidMusic implements Music {
	MediaPlayer mediaPlayer;
	boolean isPrepared = false;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music", e);
		}
	}

	@Override
	public void play() {
		// A play call made while already playing returns at once.
		if (mediaPlayer.isPlaying())
			return;
		try {
			if (!isPrepared) {
				mediaPlayer.prepare();
				isPrepared = true;
			}
			mediaPlayer.start();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't play music", e);
		}
	}

	@Override
	public void stop() {
		if (isPrepared) {
			mediaPlayer.stop();
			// MediaPlayer needs prepare again after stop, so clearing the flag makes the next play
			// prepare.
			isPrepared = false;
		}
	}

	@Override
	public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public boolean isStopped() {
		// True before the first play and after stop; a paused track does not count as stopped.
		return !isPrepared;
	}

	@Override
	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	@Override
	public void dispose() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		mediaPlayer.release();
	}
}
