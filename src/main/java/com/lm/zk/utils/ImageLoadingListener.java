/*
 * Declares a package-private interface with no methods, so implementing it requires nothing.
 */
package com.lm.zk.utils;

interface ImageLoadingListener {
}
