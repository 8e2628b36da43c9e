/*
 * Opens JDBC connections to a Hive server over the hive2 protocol, using credentials and address
 * parts held in mutable fields. Constructors or setters fill the fields; each getConnection
 * variant checks that its required values are non-empty, loads the Hive driver class, then hands
 * off to DriverManager. Missing values raise a plain Exception, not an SQLException.
 */
package com.db.rdbms.hiveservice;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class HiveService {
	/**
	 * Fields start as empty strings so the isEmpty checks work on a fresh instance; passing null
	 * to a constructor or setter makes getConnection throw NullPointerException.
	 */
	private String userName = "";
	private String password = "";
	private String portNumber = "";
	private String hostName = "";
	private String databaseName = "";

	public HiveService() {

	}

	public HiveService(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public HiveService(String userName, String password, String portNumber,
			String hostName, String databaseName) {
		this.userName = userName;
		this.password = password;
		this.portNumber = portNumber;
		this.hostName = hostName;
		this.databaseName = databaseName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(String portNumber) {
		this.portNumber = portNumber;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public Connection getConnection() throws SQLException,
			ClassNotFoundException, Exception {
		// Credentials are checked first, so when both they and the address are missing the message
		// names only UserName,Password.
		if (!userName.isEmpty() && !password.isEmpty()) {
			if (!hostName.isEmpty() && !portNumber.isEmpty()
					&& !databaseName.isEmpty()) {
				// Loading the class registers the driver with DriverManager; it throws
				// ClassNotFoundException if the Hive JDBC jar is not on the classpath.
				Class.forName("org.apache.hive.jdbc.HiveDriver");

				String connectionString = "jdbc:hive2://" + hostName + ":"
						+ portNumber + "/" + databaseName;

				return DriverManager.getConnection(
						connectionString, userName, password);
			} else {
				throw new Exception(
						"getConnection(): Mandatory arguments missing \n e.g. HostName,PortNumber,DatabaseName");
			}
		} else {
			throw new Exception(
					"getConnection(): Mandatory arguments missing \n e.g. UserName,Password");
		}
	}

	/**
	 * The given string is used as is, so the stored host, port and database are ignored.
	 */
	public Connection getConnection(String connectionString)
			throws SQLException, ClassNotFoundException, Exception {
		if (!userName.isEmpty() && !password.isEmpty()) {
			Class.forName("org.apache.hive.jdbc.HiveDriver");

			return DriverManager.getConnection(
					connectionString, userName, password);

		} else {
			throw new Exception(
					"getConnection(): Mandatory arguments missing \n e.g. UserName,Password");
		}
	}

	/**
	 * The parameters shadow the fields, so stored credentials are neither read nor updated.
	 */
	public Connection getConnection(String connectionString, String userName,
			String password) throws SQLException, ClassNotFoundException,
			Exception {
		if (!userName.isEmpty() && !password.isEmpty()) {
			Class.forName("org.apache.hive.jdbc.HiveDriver");

			return DriverManager.getConnection(
					connectionString, userName, password);

		} else {
			throw new Exception(
					"getConnection(): Mandatory arguments missing \n e.g. UserName,Password");
		}
	}

}
