package com.fenvania.tunine.common.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests keeps; the app adds no Glide extensions, so it has no members of
 * its own.
 */
public final class GlideOptions extends RequestOptions {
}
