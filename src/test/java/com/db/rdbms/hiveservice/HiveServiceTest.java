/*
 * Starts one in-process HiveServer2 on a free port before any test and creates a database named
 * second. The shared static port and url come from that setup. Each test then checks that a
 * HiveService connection form lands in second by reading current_database(). The last test checks
 * the error messages for blank arguments.
 */
package com.db.rdbms.hiveservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.ResultSet;

import org.apache.hadoop.hive.conf.HiveConf;
import org.apache.hive.service.server.HiveServer2;
import org.junit.BeforeClass;
import org.junit.Test;

public class HiveServiceTest {
	private static String port;
	private static String url;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 makes the OS pick a free port. The socket is closed before HiveServer2 binds that
		// number.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = String.valueOf(socket.getLocalPort());
		}
		url = "jdbc:hive2://localhost:" + port + "/";
		HiveConf conf = new HiveConf();
		conf.set("hive.server2.thrift.port", port);
		conf.set("hive.server2.webui.port", "0");
		HiveServer2 server = new HiveServer2();
		server.init(conf);
		server.start();
		// The base URL names no database, so create database runs there.
		try (Connection connection = new HiveService().getConnection(url, "user", "pass")) {
			connection.createStatement().execute("create database second");
		}
	}

	private static String currentDatabase(Connection connection) throws Exception {
		// The passed connection is a resource too, so this helper closes it.
		try (connection; ResultSet result = connection.createStatement().executeQuery("select current_database()")) {
			result.next();
			return result.getString(1);
		}
	}

	@Test
	public void connectsWithStoredSettings() throws Exception {
		HiveService service = new HiveService("user", "pass", port, "localhost", "second");
		assertEquals("second", currentDatabase(service.getConnection()));
	}

	@Test
	public void connectsToUrlWithStoredCredentials() throws Exception {
		assertEquals("second", currentDatabase(new HiveService("user", "pass").getConnection(url + "second")));
	}

	@Test
	public void connectsWithGivenCredentialsOnly() throws Exception {
		HiveService service = new HiveService();
		assertEquals("second", currentDatabase(service.getConnection(url + "second", "user", "pass")));
		assertEquals("", service.getUserName() + service.getPassword());
	}

	@Test
	public void missingArgumentsAreRefused() {
		String credentials = "getConnection(): Mandatory arguments missing \n e.g. UserName,Password";
		assertEquals(credentials, assertThrows(Exception.class,
				() -> new HiveService("", "pass", port, "localhost", "").getConnection()).getMessage());
		assertEquals(credentials, assertThrows(Exception.class,
				() -> new HiveService("user", "").getConnection(url)).getMessage());
		assertEquals(credentials, assertThrows(Exception.class,
				() -> new HiveService("user", "pass").getConnection(url, "", "pass")).getMessage());
		assertEquals("getConnection(): Mandatory arguments missing \n e.g. HostName,PortNumber,DatabaseName",
				assertThrows(Exception.class,
						() -> new HiveService("user", "pass", port, "localhost", "").getConnection()).getMessage());
	}
}
