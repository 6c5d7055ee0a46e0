package com.mivetia.lib;

import android.content.Context;
import android.view.SurfaceView;

// The game's drawing surface; the native engine draws on it.
public class I2dSurface extends SurfaceView
{
	public I2dSurface(Context context)
	{
		super(context);
	}
}
