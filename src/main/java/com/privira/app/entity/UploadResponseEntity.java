/*
 * A public, mutable pair of a resource id and its URL, with no behavior.
 */
package com.privira.app.entity;

public class UploadResponseEntity {

    public String resourceId;

    public String url;
}
