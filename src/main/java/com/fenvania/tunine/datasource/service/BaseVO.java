/*
 * Empty serializable type with no fields of its own.
 */
package com.fenvania.tunine.datasource.service;

import java.io.Serializable;

public class BaseVO implements Serializable {
}
