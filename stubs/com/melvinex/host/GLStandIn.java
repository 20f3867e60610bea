package com.melvinex.host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL driver, which Robolectric does not have: a GL10 that hands out distinct
 * texture names, counts glDrawArrays calls, keeps the enabled client arrays and the last vertex
 * pointer, and does nothing else.
 */
public class GLStandIn implements InvocationHandler {

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);

	public int drawCalls;

	public final Set<Integer> clientArrays = new HashSet<Integer>();

	public Object vertexPointer;

	private int nextTexture = 1;

	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getName().equals("glGenTextures")) {
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names[(Integer) args[2] + i] = nextTexture++;
			}
		} else if (method.getName().equals("glDrawArrays")) {
			drawCalls++;
		} else if (method.getName().equals("glEnableClientState")) {
			clientArrays.add((Integer) args[0]);
		} else if (method.getName().equals("glDisableClientState")) {
			clientArrays.remove(args[0]);
		} else if (method.getName().equals("glVertexPointer")) {
			vertexPointer = args[3];
		}
		Class<?> type = method.getReturnType();
		// Any getter outside those cases, such as glGetString, gives null here, where a real GL10
		// returns a value.
		return type == int.class ? Integer.valueOf(0) : type == boolean.class ? Boolean.FALSE : null;
	}
}
