// Stand-in for the UC game SDK (sign-in and billing): log levels.
package cn.uc.gamesdk;

public enum UCLogLevel
{
	DEBUG
}
