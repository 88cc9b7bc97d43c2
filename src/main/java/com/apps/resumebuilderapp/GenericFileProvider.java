/*
 * A FileProvider under the app's own class name, with every behavior inherited.
 */
package com.apps.resumebuilderapp;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
