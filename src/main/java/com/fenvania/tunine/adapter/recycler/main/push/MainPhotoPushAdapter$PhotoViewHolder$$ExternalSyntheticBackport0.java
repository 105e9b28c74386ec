/*
 * Declares an empty final class that has no fields, methods or behaviour.
 */
package com.fenvania.tunine.adapter.recycler.main.push;

public final class MainPhotoPushAdapter$PhotoViewHolder$$ExternalSyntheticBackport0 {
}
