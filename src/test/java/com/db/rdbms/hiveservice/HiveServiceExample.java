/*
 * Connects through HiveService with the five command-line arguments and prints the first column of
 * each row from show databases.
 */
package com.db.rdbms.hiveservice;

import java.sql.Connection;
import java.sql.ResultSet;

/** Usage: HiveServiceExample userName password portNumber hostName databaseName */
public class HiveServiceExample {
	public static void main(String[] args) throws Exception {
		// Fewer than five arguments throws ArrayIndexOutOfBoundsException here.
		HiveService service = new HiveService(args[0], args[1], args[2], args[3], args[4]);
		try (Connection connection = service.getConnection();
				ResultSet result = connection.createStatement().executeQuery("show databases")) {
			while (result.next()) {
				System.out.println(result.getString(1));
			}
		}
	}
}
