/*
 * Holds one shared map from string keys to arbitrary objects, reached only through the static set
 * and get, which create the single instance on first use.
 */
package com.melvinex.global;

import java.util.HashMap;

/**
 * ХРАНИЛИЩЕ КЛЮЧ-ЗНАЧЕНИЕ, ГДЕ НУЖНО ЭТА ФИГНЯ ЗАЧЕМ-ТО ХРАНИТЬ
 */
public class Registry {

	private static Registry instance;
	private HashMap<String, Object> hash = new HashMap<String, Object>();

	protected Registry(){

	}

	protected static Registry getInstance()
	{
		if (instance==null)  {
            instance = new Registry();
        }
        return instance;
	}

	public static void set(String key, Object value) {
        Registry inst = getInstance();
        inst.hash.put(key, value);
    }

	/**
	 * Returns null for an absent key; callers cast the result to the type stored under that key.
	 */
	public static Object get(Object key) {
        Registry inst = getInstance();
        return inst.hash.get(key);
    }
}
