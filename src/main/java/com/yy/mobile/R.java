package com.yy.mobile;

public final class R {
}
