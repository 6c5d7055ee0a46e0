// Stand-in for the UC game SDK (sign-in and billing): the answer to a call.
package cn.uc.gamesdk;

public interface UCCallbackListener<T>
{
	void callback(int code, T data);
}
