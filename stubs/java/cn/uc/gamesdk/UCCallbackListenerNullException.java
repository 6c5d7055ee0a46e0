// Stand-in for the UC game SDK (sign-in and billing): a checked error of its calls.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception
{
}
