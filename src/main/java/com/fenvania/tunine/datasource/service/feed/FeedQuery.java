/*
 * Declares no members of its own, so it carries only what BaseQuery provides.
 */
package com.fenvania.tunine.datasource.service.feed;

import com.fenvania.tunine.datasource.service.BaseQuery;

public class FeedQuery extends BaseQuery {
}
