[playlist]
NumberOfEntries=2
File1=http://127.0.0.1:4001/audio/radio.wav?seconds=3600
Title1=Lions radio (off the stream ports)
File2=http://127.0.0.1:4001/audio/radio.wav?seconds=3600&port=:80
Title2=Lions radio
Version=2
