/*
 * Reports this JVM process's recent CPU load as a fraction from 0.0 to 1.0, or -1.0 when it cannot
 * be read. The JDK-specific OperatingSystemMXBean is loaded and called through reflection, so no
 * compile-time reference to that type is needed.
 */
package com.sollalia.util.management;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.PlatformManagedObject;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class ServerResourceUtil {
	private static final Logger log = Logger.getLogger(ServerResourceUtil.class);
	
	public static Double getVdpServerCpuLoad() {
		Double errorValue = -1.0;
		
	    Double processCpuLoad = null;
	    
		try {
			// A null loader asks the bootstrap loader, and initialize set to false means no static
			// initializer runs during the lookup.
			Class<? extends PlatformManagedObject> operatingSystemMXBeanClass = (Class<? extends PlatformManagedObject>) Class.forName("com.sun.management.OperatingSystemMXBean", false, null);
			OperatingSystemMXBean mbean = (OperatingSystemMXBean) ManagementFactory.getPlatformMXBean(operatingSystemMXBeanClass);
			Method method = operatingSystemMXBeanClass.getMethod("getProcessCpuLoad");
			method.setAccessible(true);		
			processCpuLoad = (Double) method.invoke(mbean);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
				| NoSuchMethodException | ClassNotFoundException e) {
			log.error("Error getting process cpu load", e);
			return errorValue;
		} catch (SecurityException e) {
			return errorValue;
		}
		
		// getProcessCpuLoad returns a negative value when the load is unavailable, so both
		// negatives and null map to -1.0.
		return (processCpuLoad != null && processCpuLoad >= 0.0) ? processCpuLoad : errorValue;
	}
}
