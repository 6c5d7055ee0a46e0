// Stand-in for the UC game SDK (sign-in and billing): login screen kinds.
package cn.uc.gamesdk;

public enum UCLoginFaceType
{
	USE_WIDGET
}
