/*
 * Marks whether a chat is with a single user or with a group.
 */
package com.mimeno.models;

public enum ChatType {
    USER, GROUP
}
