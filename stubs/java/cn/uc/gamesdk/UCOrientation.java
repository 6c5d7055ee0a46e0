// Stand-in for the UC game SDK (sign-in and billing): screen orientations.
package cn.uc.gamesdk;

public enum UCOrientation
{
	LANDSCAPE
}
