package unnamed;

import java.lang.reflect.Method;

/**
 * Looks up {@code SystemProperties.get} through reflection; the other lookups only
 * check that the typed getters exist.
 */
public abstract class SystemPropertiesReader {
   	    /**
   	     * Reflective handle to SystemProperties.get(String, String), or null if that lookup
   	     * failed.
   	     */
   	    public static final Method getMethod;

   	    static{
   	        Method method = null;
           
           try{
              Class<?> clazz = Class.forName("android.os.SystemProperties");
              
               // get is resolved first, so a missing typed getter after it still leaves method
               // set. A missing class or get leaves it null, and the stack trace is printed.
               method   = clazz.getMethod("get", String.class, String.class);
               clazz.getMethod("getInt", String.class, int.class);
               clazz.getMethod("getLong", String.class, long.class);
               clazz.getMethod("getBoolean", String.class, boolean.class);
            }
            catch (final Exception e){
        	   e.printStackTrace();
           }
            finally{
        	   // Assigned in finally so the final field receives exactly one value on every path.
        	   getMethod = method;
            }
       }

}
