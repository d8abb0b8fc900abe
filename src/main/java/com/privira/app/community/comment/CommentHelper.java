/*
 * An empty final class that declares no fields or methods.
 */
package com.privira.app.community.comment;

public final class CommentHelper {


}
