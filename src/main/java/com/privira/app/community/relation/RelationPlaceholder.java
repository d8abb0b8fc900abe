/*
 * Declares a package-private class with no fields or methods.
 */
package com.privira.app.community.relation;

class RelationPlaceholder {
}
