package com.melvinex.host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL driver, which Robolectric does not have: a GL10 that hands out distinct
 * texture names, counts glDrawArrays calls and does nothing else.
 */
public class GLStandIn implements InvocationHandler {

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);

	public int drawCalls;

	private int nextTexture = 1;

	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getName().equals("glGenTextures")) {
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names[(Integer) args[2] + i] = nextTexture++;
			}
		} else if (method.getName().equals("glDrawArrays")) {
			drawCalls++;
		}
		Class<?> type = method.getReturnType();
		return type == int.class ? Integer.valueOf(0) : type == boolean.class ? Boolean.FALSE : null;
	}
}
