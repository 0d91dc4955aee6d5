/*
 * Loads the settings file from the classpath. For each MessageVO/ key other than
 * MessageVO/default, it checks that the named handler implements MessageVOHandler and that
 * MessageVOHandlerFactory.getInstance returns an object of exactly that class for a new instance
 * of the VO. Abstract VO classes, and those without a no-argument constructor, are reported on
 * standard output and skipped.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import static org.junit.Assert.*;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;

import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.util.Properties;

import org.junit.Test;

/**
 * Every "MessageVO/&lt;VO class&gt;" of the settings names a handler the factory gives for that VO.
 */
public class MessageVOHandlerFactoryTest {

    @Test
    public void everyHandlerIsReachable() throws Exception {
        Properties settings = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/ConfigurationParameters.properties")) {
            settings.load(in);
        }
        int checked = 0;
        for (String key : settings.stringPropertyNames()) {
            if (!key.startsWith("MessageVO/") || key.equals("MessageVO/default")) {
                continue;
            }
            Class<?> handler = Class.forName(settings.getProperty(key));
            assertTrue(key, MessageVOHandler.class.isAssignableFrom(handler));
            // The VO class name is the part of the key after the MessageVO/ prefix.
            Class<?> vo = Class.forName(key.substring("MessageVO/".length()));
            if (Modifier.isAbstract(vo.getModifiers())) {
                System.out.println("abstract, never looked up: " + key);
                continue;
            }
            MessageVO instance;
            try {
                instance = (MessageVO) vo.getDeclaredConstructor().newInstance();
            } catch (NoSuchMethodException e) {
                System.out.println("no plain constructor, not checked: " + key);
                continue;
            }
            assertSame(key, handler, MessageVOHandlerFactory.getInstance(instance).getClass());
            checked++;
        }
        // The lower bound makes the test fail when few keys match, instead of passing with almost
        // nothing checked.
        assertTrue(checked > 40);
    }
}
