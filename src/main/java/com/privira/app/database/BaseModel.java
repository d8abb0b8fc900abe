/*
 * Empty class that the list saver passes to look up its database.
 */
package com.privira.app.database;

public class BaseModel {

}
