package com.yy.mobile.ui.channel;
