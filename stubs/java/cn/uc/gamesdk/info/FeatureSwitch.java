// Stand-in for the UC game SDK (sign-in and billing): which SDK features are on.
package cn.uc.gamesdk.info;

public class FeatureSwitch
{
	public FeatureSwitch(boolean payHistory, boolean logout)
	{
	}
}
