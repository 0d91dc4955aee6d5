/*
 * Reports which platform servers and client tools seem to be running for an installation
 * directory. detectRunningProcesses runs three probes in turn: port checks keyed by properties
 * files, port checks keyed by XML configuration files, and a substring scan of the operating
 * system's process list. buildRunningProcessesMsg turns that result into a dash list. A port
 * counts as in use when a ServerSocket cannot bind to it. A missing or malformed file, or a failed
 * command, drops only that one probe.
 */
package com.sollalia.util.denodoplatform;

import com.sollalia.util.system.OSUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class ProcessUtil {

	/**
	 * Parallel with CONF_PROPERTIES and SERVER_NAMES: the file at index i is read for the key at
	 * index i, and a live port is reported under the name at index i, so all three arrays must
	 * keep the same order.
	 */
	private static final String[] CONF_FILES = {
		"/conf/vdp/VDBConfiguration.properties",
		"/conf/scheduler/ConfigurationParameters.properties",
		"/conf/arn/ConfigurationParameters.properties",
		"/conf/arn-index/ConfigurationParameters.properties",
		"/conf/iebrowser/IEBrowserConfiguration.properties",
		"/conf/iebrowser/Acrobat.properties",
		"/resources/apache-tomcat/conf/tomcat.properties"
	};

	private static final String[] CONF_PROPERTIES = {
		"com.sollalia.vdb.vdbinterface.server.VDBManagerImpl.runtimeRegistryPort",
		"Launcher/runtimeRegistryPort",
		"Server/runtimeRegistryPort",
		"Server/runtimeRegistryPort",
		"RemoteIEBrowserPoolImpl.RUNTIME_PORT",
		"PORT",
		"com.sollalia.tomcat.http.port"
	};

	private static final String[] SERVER_NAMES = {
		"VDP/Wrapper Server",
		"Scheduler Server",
		"Aracne Server",
		"Index/Search Engine Server",
		"Browser Pool Server",
		"PDF Conversion Server",
		"Web Container"
	};

	private static final String[] CLIENT_NAMES = {
		"Virtual DataPort Administration Tool",
		"ITPilot Wrapper Generation Tool",
		"Sollalia Platform Control Center"
	};

	/**
	 * Each entry is searched for as a substring of a process line, and a match is reported as
	 * CLIENT_NAMES at the same index, so the two arrays must stay aligned.
	 */
	private static final String[] UNIX_CLIENT_IDS = {
		"VDBAdminConfiguration.properties",
		"ITPAdminConfiguration.properties",
		"Sollalia Platform Control Center"
	};

	private ProcessUtil() { }

	/**
	 * Each process becomes its own "- " line, so ["Scheduler Server, port 8000"] gives "-
	 * Scheduler Server, port 8000\n"; nothing running gives an empty string.
	 */
	public static String buildRunningProcessesMsg(final String installPath) {
		StringBuilder sb = new StringBuilder();
		Collection<String> runningProcesses = detectRunningProcesses(installPath);
		boolean areRunningProcesses = !runningProcesses.isEmpty();
		if (areRunningProcesses) {
			for (String process : runningProcesses) {
				sb.append("- ").append(process).append("\n");
			}
		}
		return sb.toString();
	}

	/**
	 * The result lists port-detected servers from properties files first, then those from XML
	 * files, then entries from the process list.
	 */
	public static Collection<String> detectRunningProcesses(final String installPath) {
		Collection<String> runningProcesses = new ArrayList<String>();
		runningProcesses.addAll(detectFromProperties(installPath));
		runningProcesses.addAll(detectFromXML(installPath));
		runningProcesses.addAll(detectFromTaskList(installPath));
		return runningProcesses;
	}

	private static Collection<String> detectFromProperties(final String installPath) {
		Collection<String> runningServers = new ArrayList<String>();
		// One Properties instance is shared by every iteration, so keys loaded from earlier files
		// are still present when later files are read.
		Properties properties = new Properties();
		for (int i = 0; i < CONF_FILES.length; i++) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(installPath + CONF_FILES[i]);
				properties.load(fis);
				// A missing key yields null, and Integer.valueOf then throws; the catch treats
				// that server as not running.
				Integer port = Integer.valueOf(properties.getProperty(CONF_PROPERTIES[i]));
				if (isServerRunning(port)) {
					runningServers.add(SERVER_NAMES[i] + ", port " + port);
				}
			} catch (Exception e) {
				// If the properties file does not exist (or it does not load correctly) we assume that the server is not running
			} finally {
				// Closing happens in finally so the stream is released even when load or the port
				// parse fails.
				try {
					if (fis != null) {
						fis.close();
					}
				} catch (IOException e) {
				}
			}
		}
		return runningServers;
	}
	
	/**
	 * Returns the major version number of the Sollalia Platform read from install.xml,
	 * or -1 if it could not be read.
	 */
	public static int getPlatformMajorVersionNumber(final String installPath) {
		Document doc = null;
		try {
			// External general and parameter entities are turned off before parsing install.xml.
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(new File(installPath + "/install.xml"));
			// The path install > products > product > version is followed using the first element
			// at each level; a missing level produces null, and the resulting exception returns
			// -1. A version element with major="5" returns 5.
			NodeList installList = doc.getElementsByTagName("install");
			Element installElement = (Element) installList.item(0);
			NodeList productsList = installElement.getElementsByTagName("products");
			Element productsElement = (Element) productsList.item(0);
			NodeList productList = productsElement.getElementsByTagName("product");
			Element productElement = (Element)productList.item(0);
			NodeList versionList = productElement.getElementsByTagName("version");
			Element versionElement = (Element)versionList.item(0);		
			return  Integer.valueOf(versionElement.getAttribute("major"));
		}catch (Exception e) {
	 		return -1;
		}
	}

	private static Collection<String> detectFromXML(final String installPath) {
		Collection<String> runningServers = new ArrayList<String>();
		Document doc = null;
		try {
			// If creating the parser fails, this outer catch skips both probes and returns an
			// empty list.
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();

			// Detect Verification Server in Platform 5 or later (Maintenance Server in earlier versions)
			try {
				doc = db.parse(new File(installPath + "/conf/maintenance/MaintenanceConfiguration.xml"));
				NodeList extractionList = doc.getElementsByTagName("extraction");
				Element extractionElement = (Element) extractionList.item(0);
				NodeList rmiList = extractionElement.getElementsByTagName("rmi");
				Element rmiElement = (Element)rmiList.item(0);
				NodeList portList = rmiElement.getElementsByTagName("port");
				Element portElement = (Element) portList.item(0);
				NodeList portChild = portElement.getChildNodes();
				// The port is the first child node of the port element; whitespace around the
				// digits makes valueOf throw, and the server is then skipped.
				String portString = portChild.item(0).getNodeValue();
				Integer port = Integer.valueOf(portString);
				if (isServerRunning(port)) {
					// If install.xml cannot be read, the version is -1 and the older "Maintenance
					// Server" label is used.
					if (getPlatformMajorVersionNumber(installPath)>=5) {
					    runningServers.add("Verification Server, port " + port);
					}else {
						runningServers.add("Maintenance Server, port " + port);
					}
				}
			} catch (Exception e) {
				// If the XML file does not exist (or it does not load correctly) we assume that the server is not running
			}

			// Detect Exchange crawler server
			try {
				doc = db.parse(new File(installPath + "/conf/arn/exchangecrawler/ExchangeCrawlerServerConfiguration.xml"));
				NodeList configurationList = doc.getElementsByTagName("configuration");
				Element configurationElement = (Element) configurationList.item(0);
				// The port comes from the serverPort attribute of the first configuration element;
				// if the attribute is absent, getNamedItem returns null and the catch skips this
				// server.
				Integer port = Integer.valueOf(configurationElement.getAttributes().getNamedItem("serverPort").getNodeValue());
				if (isServerRunning(port)) {
					runningServers.add("Exchange Crawler Server, port " + port);
				}
			} catch (Exception e) {
			}

		} catch (Exception e) { }

		return runningServers;
	}

	private static boolean isServerRunning(final Integer port) {
		boolean running = false;
		try {
			// The socket binds on all interfaces. Any failure, such as a port already in use, a
			// port outside 0–65535 or a port the process may not bind, falls to the catch and
			// counts as running.
			ServerSocket socket = new ServerSocket(port);
			// A socket that was just constructed is already bound, so this comparison only says
			// running when getLocalPort reports unbound.
			running = (socket.getLocalPort() == -1);
			socket.close();
	    } catch (Exception ex) {
	    	running = true;
	    }
	    return running;
	}

	private static Collection<String> detectFromTaskList(final String installPath) {
		Collection<String> runningProcesses = new ArrayList<String>();
		// The process list is fetched once and shared by both operating-system branches.
		Collection<String> processes = listRunningProcesses();
		if (OSUtil.IS_WINDOWS) {
			if (isSeqGenInstalled(installPath) && contains(processes, "iexplore.exe")) { // Internet Explorer is only reported if the sequence generator is installed and the iexplore.exe process is running
				runningProcesses.add("Internet Explorer");
			}
			// The verbose tasklist lines include window titles, so clients are found by their
			// display names.
			for (String client : CLIENT_NAMES) {
				if (contains(processes, client)) {
					runningProcesses.add(client);
				}
			}
			if (contains(processes, "IEWrapperApp.exe")) {
				runningProcesses.add("IEWrapperApp");
			}
			if (contains(processes, "ClientApp.exe")) {
				runningProcesses.add("ClientApp");
			}
		}
		if (OSUtil.IS_UNIX) {
			// On Unix, the full command lines from ps -ef are searched for configuration file
			// names.
			for (int i = 0; i < UNIX_CLIENT_IDS.length; i++) {
				String client = UNIX_CLIENT_IDS[i];
				if (contains(processes, client)) {
					runningProcesses.add(CLIENT_NAMES[i]);
				}
			}
		}
		return runningProcesses;
	}

	/**
	 * Returns true only on Windows, when install.xml has a product named itpilot whose first
	 * modules element holds a module named seqgen; any parse or lookup failure gives false.
	 */
	private static boolean isSeqGenInstalled(final String installPath) {
		if (OSUtil.IS_WINDOWS) {
			try {
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(new File(installPath + "/install.xml"));
				NodeList productsList = doc.getElementsByTagName("products");
				Element productsElement = (Element) productsList.item(0);
				NodeList productList = productsElement.getElementsByTagName("product");
				for (int i = 0; i < productList.getLength(); i++) {
					Element productElement = (Element) productList.item(i);
					if (productElement.getAttribute("name").equals("itpilot")) {
						NodeList modulesList = productElement.getElementsByTagName("modules");
						Element modulesElement = (Element) modulesList.item(0);
						NodeList moduleList = modulesElement.getElementsByTagName("module");
						for (int j = 0; j < moduleList.getLength(); j++) {
							Element moduleElement = (Element) moduleList.item(j);
							if (moduleElement.getAttribute("name").equals("seqgen")) {
								return true;
							}
						}
					}
				}
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Only standard output is read, and blank lines are dropped. On an OS that is neither Windows
	 * nor Unix, getCommand returns null, exec fails, and the list stays empty.
	 */
	private static Collection<String> listRunningProcesses() {
		Collection<String> processes = new ArrayList<String>();
		try {
			Process process = Runtime.getRuntime().exec(getCommand());
			BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = input.readLine()) != null) {
				if (!line.trim().equals("")) {
					processes.add(line);
				}
			}
			input.close();
		} catch (Exception e) { }
		return processes;
	}

	private static String getCommand() {
		if (OSUtil.IS_WINDOWS) {
			// /V adds window titles, /fo csv gives one CSV line per process, and /nh removes the
			// header row.
			return "tasklist.exe /V /fo csv /nh";
		} else if (OSUtil.IS_UNIX) {
			return "ps -ef";
		}
		return null;
	}

	/**
	 * The match is a case-sensitive substring test, so a process name matches any line that
	 * contains it anywhere.
	 */
	private static boolean contains(final Collection<String> commands, final String process) {
		for (String command : commands) {
			if (command.contains(process)) {
				return true;
			}
		}
		return false;
	}
}
