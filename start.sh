#!/bin/bash
# Starts the app under Robolectric (the host) and prints what the launcher screen shows.
echo "not yet: the start issue brings ru.pelraro.MailApplication and the launcher activity"
