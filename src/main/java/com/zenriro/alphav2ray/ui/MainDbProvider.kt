package com.zenriro.alphav2ray.ui

import com.tencent.mmkv.MMKV

private object MainDbProvider {
    operator fun invoke(): MMKV {
        // Multi-process mode, so other processes can share MAIN_DB.
        return MMKV.mmkvWithID("MAIN_DB", MMKV.MULTI_PROCESS_MODE)
    }
}
