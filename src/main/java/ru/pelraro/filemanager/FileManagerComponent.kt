/*
 * Marks a type as a Component without adding any members to it.
 */
package ru.pelraro.filemanager

import ru.pelraro.march.pechkin.Component

interface FileManagerComponent : Component
