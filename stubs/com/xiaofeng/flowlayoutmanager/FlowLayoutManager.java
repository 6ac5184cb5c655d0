package com.xiaofeng.flowlayoutmanager;

import androidx.recyclerview.widget.LinearLayoutManager;

public class FlowLayoutManager extends LinearLayoutManager {
}
