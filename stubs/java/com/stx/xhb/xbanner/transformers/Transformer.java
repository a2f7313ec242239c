package com.stx.xhb.xbanner.transformers;

/** Stand-in for XBanner's page transformers (com.stx.xhb.xbanner), written from its callers. */
public enum Transformer {
    Default
}
