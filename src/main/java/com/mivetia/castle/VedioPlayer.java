/*
 * Reports to one VedioPlayerCallBack. surfaceCreated passes the view to onPlayerCreateComplete,
 * and the owner can then call playFileInAssets, which plays an asset file on this surface through
 * a new MediaPlayer. When playback finishes, onCompletion releases that player and calls
 * onPlayerPlayComplete.
 */
package com.mivetia.castle;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

// The intro video view: plays a video from the assets on its surface.
public class VedioPlayer extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener
{
	public interface VedioPlayerCallBack
	{
		void onPlayerCreateComplete(VedioPlayer player);
		void onPlayerPlayComplete(VedioPlayer player);
	}

	private VedioPlayerCallBack m_callBack = null;

	public VedioPlayer(Context context, VedioPlayerCallBack callBack)
	{
		super(context);
		// callBack must not be null, because surfaceCreated and onCompletion call it without a
		// check.
		m_callBack = callBack;
		// Registering here is what makes surfaceCreated fire, and the display set in
		// playFileInAssets needs that surface.
		getHolder().addCallback(this);
	}

	public void playFileInAssets(String fileName)
	{
		MediaPlayer player = new MediaPlayer();
		player.setOnCompletionListener(this);
		try
		{
			AssetFileDescriptor afd = getContext().getAssets().openFd(fileName);
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			player.setDisplay(getHolder());
			player.prepare();
			player.start();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// On an IOException from opening, setting up or preparing the file, onCompletion is
			// called by hand. It releases the half-built player and still tells the callback that
			// the video is over.
			onCompletion(player);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		mp.release();
		m_callBack.onPlayerPlayComplete(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		m_callBack.onPlayerCreateComplete(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
	}
}
