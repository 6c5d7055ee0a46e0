/*
 * The record is an empty marker file: isFirstPlay stays true until saveCache creates it, and init
 * must run first because both methods use the File it builds. createLayout wraps a new full-size
 * VedioPlayer in a RelativeLayout and returns that layout.
 */
package com.mivetia.castle;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.IOException;

// Shows the intro video once: its record under the cache path says it was shown.
public class VedioControler
{
	private File m_record = null;

	public void init(String cachePath)
	{
		m_record = new File(cachePath, "vedio_played");
	}

	public boolean isFirstPlay()
	{
		return !m_record.exists();
	}

	public void saveCache()
	{
		// The cache folder is made first because createNewFile throws an IOException when the
		// parent is missing. A failure is only printed, so isFirstPlay keeps returning true.
		m_record.getParentFile().mkdirs();
		try
		{
			m_record.createNewFile();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public View createLayout(Context context, VedioPlayer.VedioPlayerCallBack callBack)
	{
		RelativeLayout layout = new RelativeLayout(context);
		layout.addView(new VedioPlayer(context, callBack), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		return layout;
	}
}
