/*
 * A lazily made singleton that builds one RelativeLayout holding a splash image and the game
 * surface, both at the given width and height. getLayoutView returns null until init has run, and
 * each init replaces the layout.
 */
package com.mivetia.lib;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AnI2dUIKit
{
	private static AnI2dUIKit g_instance = null;
	private RelativeLayout m_layout		 = null;

	public static AnI2dUIKit getInstance()
	{
		if(g_instance == null)
		{
			g_instance = new AnI2dUIKit();
		}
		return g_instance;
	}

	public void init(Activity activity, I2dSurface surface, int width, int height, int splashId, int backStringId)
	{
		ImageView splash = new ImageView(activity);
		splash.setImageResource(splashId);
		m_layout = new RelativeLayout(activity);
		m_layout.addView(splash, new RelativeLayout.LayoutParams(width, height));
		// The surface is added after the splash, so it is drawn over it.
		m_layout.addView(surface, new RelativeLayout.LayoutParams(width, height));
	}

	public RelativeLayout getLayoutView()
	{
		return m_layout;
	}
}
