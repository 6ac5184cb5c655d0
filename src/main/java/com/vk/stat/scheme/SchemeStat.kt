package com.vk.stat.scheme

class SchemeStat {
    class TypeUniversalWidget {
        /**
         * The part of a universal widget that an event is about.
         */
        enum class ElementUiType { WIDGET, FOOTER, BUTTON, ITEM }
    }
}
