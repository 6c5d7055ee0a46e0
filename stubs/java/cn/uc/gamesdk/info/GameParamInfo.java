// Stand-in for the UC game SDK (sign-in and billing): the game's ids, which the plain stand-in does not need.
package cn.uc.gamesdk.info;

public class GameParamInfo
{
	public void setCpId(int cpId)
	{
	}

	public void setGameId(int gameId)
	{
	}

	public void setServerId(int serverId)
	{
	}

	public void setFeatureSwitch(FeatureSwitch featureSwitch)
	{
	}
}
